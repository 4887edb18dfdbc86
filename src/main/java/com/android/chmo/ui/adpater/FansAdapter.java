/*
 * Shows fans in a RecyclerView with an avatar, a nickname and, for members whose MembType is "7",
 * a model tag. For those members, tapping the row looks up the model record by member PK and opens
 * its detail page. The member list is held by reference, so changes to it need an adapter
 * notification to appear. FansHolder gets its fields from ButterKnife when it is constructed.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chmo.R;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.MemberInfo;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.view.RoundImageView;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

import java.util.List;

/**
 * 粉丝Adapter
 */

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansHolder> {
    Context context;
    private List<MemberInfo> data;

    public FansAdapter(Context context, List<MemberInfo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FansHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new FansHolder(LayoutInflater.from(context).inflate(R.layout.list_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FansHolder holder, int position) {
        MemberInfo memberInfo = data.get(position);

        //加载头像
        XUtilsImage.display(holder.ivAvatar, HttpApi.getImgUrl(data.get(position).hPhoto));
        holder.tvName.setText(data.get(position).Pet);
        // MembType is compared as the string "7", so a null type falls to the else branch instead
        // of throwing.
        if ("7".equals(memberInfo.MembType)) {
            holder.tvModel.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(v -> {
                //跳转模特详情
                ModelService.getModelInfoByMemberPK(memberInfo.PK, new RequestCallback() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        ModelListRes res = new Gson().fromJson(responseInfo, ModelListRes.class);
                        if (res.data != null && res.data.size() > 0) {
                            ModelInfo modelInfo = res.data.get(0);
                            Intent intent = new Intent(context, ModelDetailActivity.class);
                            // Both the parsed ModelInfo and its modelpk go into the intent.
                            intent.putExtra("model", modelInfo);
                            intent.putExtra("modelPk", modelInfo.modelpk);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            });
        } else {
            // Non-model members hide the tag and clear the click listener, so a recycled row does
            // not keep an earlier model's click.
            holder.tvModel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    class FansHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;

        public FansHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here, and they are non-null
            // after construction.
            ButterKnife.bind(this, itemView);
        }
    }
}
