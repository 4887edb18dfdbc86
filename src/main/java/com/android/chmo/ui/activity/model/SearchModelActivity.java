/*
 * Shows a grid of labels fetched from the model service beside a search box, and opens the search
 * results page with either the typed text or a tapped label. initView wires the grid tap and the
 * keyboard search action, then starts the label request. The adapter and mList are filled only
 * when that request succeeds, so a tap picks from the list the service returned.
 */
package com.android.chmo.ui.activity.model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LabelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.LabelInfo;
import com.android.chmo.ui.adpater.LabelAdapter;
import com.android.chmo.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchModelActivity extends BaseActivity {

    @BindView(R.id.searchEdit)
    EditText searchEdit;

    @BindView(R.id.gridview)
    GridView gridView;

    private LabelAdapter labelAdapter;

    /**
     * Replaced wholesale by the fetched list rather than appended to, so grid position n maps to
     * element n of the same list the adapter was given.
     */
    private List<LabelInfo> mList = new ArrayList<>();

    @OnClick(R.id.cancel)
    public void cancel() {
        close();
    }

    @Override
    public void initView() {
        labelAdapter = new LabelAdapter(this);
        gridView.setAdapter(labelAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                labelSearch(mList.get(position));
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editSearch();
                    return true;
                }
                return false;
            }
        });

        getLabels();
    }

    private void getLabels() {
        showLoading();
        ModelService.getAllSkills(new RequestCallback() {
            @Override
            public void onSuccess(String jsonMsg) {
                hideLoading();
                LabelListRes result = new Gson().fromJson(jsonMsg, LabelListRes.class);
                // A response without data leaves the previous list and grid untouched, which is
                // the initial empty list on first load; a failure only hides the loading
                // indicator.
                if(result.data != null) {
                    mList = result.data;
                    labelAdapter.setList(mList);
                }
            }

            @Override
            public void onFailure(String errJson) {
                hideLoading();
            }
        });
    }

    private void editSearch() {
        // The keyboard is closed before the empty check, so pressing search with a null or empty
        // box just dismisses it and opens nothing.
        CommonUtils.closeKeybord(searchEdit, this);
        String search = searchEdit.getText().toString();
        if(TextUtils.isEmpty(search)) {
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("search", search);
        openPage(intent);
    }

    private void labelSearch(LabelInfo label) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        // The label is sent whole as a Serializable extra; SearchResultActivity reads it back only
        // when no search extra is present.
        intent.putExtra("label", label);
        openPage(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_search_model;
    }
}
