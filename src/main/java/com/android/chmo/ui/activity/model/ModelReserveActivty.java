/*
 * Builds a reservation for a model. It shows the model passed in the "model" intent extra, loads
 * that model's skills from ModelService into a grid, and lets the user pick a skill, a start hour
 * and a duration. Each pick sets selectSkill, startDate or workHour and recomputes the displayed
 * total through fillTotalPrice. confirm checks that all three are set, packs them into a
 * ModelOrder and opens SubmitOrderActivity with request code 1. When that screen returns
 * RESULT_OK, this one passes the result back and closes.
 */
package com.android.chmo.ui.activity.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelSkillRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.model.ModelOrder;
import com.android.chmo.model.ModelSkill;
import com.android.chmo.ui.activity.order.SubmitOrderActivity;
import com.android.chmo.ui.adpater.CommonAdapter;
import com.android.chmo.ui.dialog.PickNumDialog;
import com.android.chmo.utils.DateUtils;
import com.android.chmo.utils.PickTimeUtils;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModelReserveActivty extends BaseActivity {
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.info)
    TextView infoView;
    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.workType)
    TextView workTypeView;
    @BindView(R.id.startTime)
    TextView startTimeView;
    @BindView(R.id.workHour)
    TextView workHourView;
    @BindView(R.id.totalPrice)
    TextView totalPriceViw;

    @BindView(R.id.gridview)
    GridView workGridView;
    @BindView(R.id.selectWork)
    View selectWorkView;

    /**
     * Created only after the skills load successfully; until then workGridView has no adapter and
     * shows nothing.
     */
    private WorkLabelAdapter workLabelAdapter;
    private ModelInfo model;
    /**
     * The chosen skill, which stays null until a grid item is tapped; confirm refuses to continue
     * while it is null.
     */
    private ModelSkill selectSkill;
    private Date startDate;
    /**
     * loadWork replaces this list wholesale with the server's list. The initial empty list is
     * never displayed, because the adapter is built only on a successful load.
     */
    private List<ModelSkill> skillList = new ArrayList<>();
    /**
     * Zero means no duration has been picked yet, and confirm treats it that way.
     */
    private int workHour = 0;
    @Override
    protected int getContentResId() {
        return R.layout.activity_model_reserve;
    }

    @Override
    public void initView() {
        // The extra must be present, because fillView and loadWork dereference model right away.
        model = (ModelInfo) getIntent().getSerializableExtra("model");
        // Makes the image a square one third of the window width: a 1080 px window gives 360 x
        // 360. The cast assumes the image's parent is a LinearLayout.
        int w = PixelUtils.getWindowWidth()/3;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width =w;
        params.height = w;
        imageView.setLayoutParams(params);
        fillView();
        loadWork();
    }

    private void fillView(){
        // Only the first photo is shown. With no photos, the image keeps whatever the layout
        // provides.
        if (model.modelphoto != null && model.modelphoto.size() > 0){
            XUtilsImage.display(imageView, HttpApi.getImgUrl(model.modelphoto.get(0).photo), R.mipmap.def_img2);
        }
        nameView.setText(model.name);
        // For example, hei 170 and areaname "Paris" give "170cm/Paris".
        infoView.setText(model.hei+"cm/"+model.areaname);
    }

    private void fillModelWorks(){
        workLabelAdapter = new WorkLabelAdapter();
        workLabelAdapter.setList(skillList);
        workGridView.setAdapter(workLabelAdapter);
    }

    private void fillTotalPrice(){
        // The total stays 0 until a skill is chosen, while the hour count still shows. The price
        // string is parsed on every call: "200" at 5 hours gives 1000.0.
        float totalPrice = 0;
        if (selectSkill != null){
            totalPrice = Float.parseFloat(selectSkill.price) * workHour;
        }
        totalPriceViw.setText("共计："+workHour+"h/￥"+totalPrice+"元");
    }

    @OnClick(R.id.workType)
    public void selectWorkType(){
        selectWorkView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.outside)
    public void clickOutside(){
        selectWorkView.setVisibility(View.GONE);
    }

    @OnClick(R.id.selectStartTime)
    public void selectStartTime(){
        PickTimeUtils.showPickTime(this, "选择开始时间", true, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Zeroing the minutes snaps the start to a whole hour; the seconds keep whatever
                // the picker returned.
                date.setMinutes(0);
                startDate = date;
                startTimeView.setText(DateUtils.formatDateStr(date));
                // Called for consistency; the total itself does not depend on the start time.
                fillTotalPrice();
            }
        });
    }

    @OnClick(R.id.selectEndTime)
    public void selectEndTime(){
        new PickNumDialog(this).setTitle("选择工作时长")
                .setNum(4, 168).setPickCallback(new PickNumDialog.PickCallback() {
            @Override
            public void onPick(int selectHour) {
                // The chosen value replaces any earlier duration and immediately feeds the total.
                workHour = selectHour;
                workHourView.setText(workHour+"小时");
                fillTotalPrice();
            }
        }).show();
    }

    /**
     * Draws each skill as a label and highlights the one whose skillpk matches selectSkill. It
     * compares keys rather than object identity, and selectSkill's skillpk must be non-null, since
     * equals is called on it.
     */
    class WorkLabelAdapter extends CommonAdapter<ModelSkill> {
        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                // Inflated without a parent; the root of work_item must be a TextView, because of
                // the cast below.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.work_item, null);
            }
            ModelSkill item = mList.get(position);
            TextView textView = (TextView) convertView;
            textView.setText(item.name);
            if (selectSkill != null && selectSkill.skillpk.equals(item.skillpk)){
                textView.setBackgroundResource(R.mipmap.label_selected);
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
            }else{
                textView.setBackgroundResource(R.mipmap.label_bg);
                textView.setTextColor(getContext().getResources().getColor(R.color.black));
            }
            // The listener is set again on every call because a recycled view would otherwise keep
            // the listener for the item it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSkill = item;
                    // Redraws the grid so the highlight moves to the new item, then closes the
                    // picker panel and shows the price per hour.
                    workLabelAdapter.notifyDataSetChanged();
                    selectWorkView.setVisibility(View.GONE);
                    workTypeView.setText(selectSkill.name);
                    priceView.setText("￥"+selectSkill.price+"/h");
                    priceView.setVisibility(View.VISIBLE);

                    fillTotalPrice();
                }
            });
            return convertView;
        }
    }

    @OnClick(R.id.confirm)
    public void confirm(){
        if (selectSkill == null){
            showToast("选择工作类型");
            return;
        }
        if (startDate == null){
            showToast("选择开始时间");
            return;
        }
        if (workHour == 0){
            showToast("选择工作时长");
            return;
        }
        ModelOrder order = new ModelOrder();
        order.model = model;
        order.skill = selectSkill;
        order.startTime = startDate;
        // The end time is the start plus workHour hours, as computed by DateUtils.addHourTime.
        order.endTime = DateUtils.addHourTime(startDate, workHour);
        order.hour = workHour;
        // Uses the same formula as fillTotalPrice, so the order total matches the figure the user
        // saw.
        order.totalPrice  = Float.parseFloat(selectSkill.price) * order.hour;

        Intent intent = new Intent(this, SubmitOrderActivity.class);
        intent.putExtra("order", order);
        // Request code 1 is the value onActivityResult checks for.
        openPageForResult(intent, 1);
    }

    private void loadWork(){
        ModelService.getModelSkill(model.modelpk, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                ModelSkillRes modelSkillRes = new Gson().fromJson(response, ModelSkillRes.class);
                // If data is null, the grid stays empty and the user gets no message.
                if (modelSkillRes.data != null){
                    skillList = modelSkillRes.data;
                    fillModelWorks();
                }

            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful order closes this screen; any other result keeps the form as it was,
        // so the user can adjust it. super runs in every case.
        if (resultCode == RESULT_OK && requestCode == 1){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
