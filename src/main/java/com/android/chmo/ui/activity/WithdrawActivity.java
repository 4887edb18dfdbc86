/*
 * Withdrawal form. open() passes the available balance, and initView() shows it and installs an
 * input filter on the amount field. The submit button checks name, account and amount before
 * sending them through PayService.withdraw. A response whose msg is exactly success opens
 * WithdrawSuccessActivity and closes the form; any other answer or a failed request shows a retry
 * toast. The loading indicator is shown before the request and hidden on both outcomes.
 */
package com.android.chmo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.WithdrawResponse;
import com.android.chmo.http.service.PayService;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_available)
    TextView tvAvailable;

    /**
     * Upper limit for a submission. It is 0 when the extra is missing, which makes every positive
     * amount too large.
     */
    private double availableAmount;

    public static void open(Context context, double amount) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("availableAmount", amount);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        availableAmount = getIntent().getDoubleExtra("availableAmount", 0);
        // Shown as the raw double, so a balance of 50 appears as 50.0.
        tvAvailable.setText("最多可提现" + availableAmount + "元");
        // Restricts the amount input to at most 10000 with up to two decimal places
        etAmount.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Android calls the filter with the typed text source about to replace dest between
            // dstart and dend. Returning empty text rejects it, returning dest.subSequence(dstart,
            // dend) keeps the old span, and the last line returns the accepted text.
            String destText = dest.toString();
            String sourceText = source.toString();

            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }
            // The pattern allows only digits and dots, and it is applied only when the field
            // already holds a dot.
            Matcher matcher = Pattern.compile("([0-9]|\\.)*").matcher(source);
            if (destText.contains(".")) {
                if (!matcher.matches()) {
                    return "";
                }
                if (".".contentEquals(source)) {
                    return "";
                }
                // The value checked is the current text with the typed text appended. For example,
                // 9999.9 followed by 9 gives 9999.99 and passes, while anything over 10000 keeps
                // the old text.
                double amount = Double.parseDouble(destText + sourceText);
                int maxAmount = 10000;
                int MAX_DECIMAL = 2;
                if (amount > maxAmount) {
                    return dest.subSequence(dstart, dend);
                }
                // length counts the characters from the dot to the end of the edit and is capped
                // at 10 below.
                int index = destText.indexOf(".");
                int length = dend - index;
                if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                    String[] temp = dest.toString().split("\\.");
                    if (dstart <= dest.toString().indexOf(".")) {
                        // Inserting into the integer part: check the resulting integer value
                        if (dend > 0) {
                            double d = Double.parseDouble(temp[0].substring(0, dend - 1) + sourceText + temp[0].substring(dend - 1, temp[0].length()));
                            if (d > maxAmount) {
                                return "";
                            }
                        }
                    } else {
                        // Trace: with 12.3 in the field and 4 typed at the end, the fractional
                        // part has one digit, so 12.34 goes through. Typing 5 next finds 34
                        // already at two digits and is rejected.
                        if (temp.length > 1 && temp[temp.length - 1].length() >= MAX_DECIMAL) {
                            return "";
                        }
                    }
                }
                if (length > 10) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                // A dot typed into an empty field becomes 0., so the field never starts with a
                // bare dot.
                if (".".contentEquals(source) && dest.toString().length() == 0) {
                    return "0.";
                }
                // While there is no dot yet, an existing value above 10000 rejects every further
                // insert.
                if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                    return "";
                }
                String[] temp = dest.toString().split("\\.");
                if (dstart <= dest.toString().indexOf(".")) {
                    if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                        return dest.subSequence(dstart, dend);
                    }
                } else {
                    if (temp.length > 1 && temp[temp.length - 1].length() >= 2) {
                        return "";
                    }
                    // A dot typed with more than two characters after it would leave over two
                    // decimals. For example, a dot at position 1 of 1234 is rejected, while at
                    // position 2 it gives 12.34.
                    if (".".contentEquals(source)) {
                        if (dest.toString().length() - dstart > 2) {

                            return "";
                        }
                    }
                }
            }

            // Caps the whole text at ten characters.
            if ((destText + sourceText).length() > 10) {
                return dest.subSequence(dstart, dend);
            }

            // Final value cap: 1000 followed by 1 would be 10001 and is refused.
            if (Double.parseDouble(destText + sourceText) > 10000) {
                return dest.subSequence(dstart, dend);
            }

            // For a plain insertion dstart equals dend, so this returns just the typed text.
            return dest.subSequence(dstart, dend) + sourceText;
        }});
    }

    @OnClick(R.id.btn_submit)
    void onClick() {
        // The checks run in the order name, account, amount, and the first empty field stops the
        // submission with its own toast.
        if (TextUtils.isEmpty(etName.getText())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etAccount.getText())) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(etAmount.getText())) {
            showToast("请输入提现金额");
            return;
        }
        // Text that does not parse lands in the catch and shows the invalid amount toast. 0.
        // parses to zero and is stopped by the amount <= 0 check instead.
        try {
            double amount = Double.parseDouble(etAmount.getText().toString());
            String name = etName.getText().toString();
            String account = etAccount.getText().toString();
            if (amount <= 0) {
               showToast("请输入正确的提现金额");
            } else if (amount > availableAmount) {
                showToast("最多可提现" + availableAmount + "元");
            } else {
                showLoading();
                // The amount is sent as Java's double text, e.g. 12.5 as 12.5 and 100 as 100.0.
                PayService.withdraw(String.valueOf(amount), name, account, new RequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Gson gson = new Gson();
                        WithdrawResponse res = gson.fromJson(response, WithdrawResponse.class);
                        // Only an exact success msg counts. Finishing here means pressing back on
                        // the success page does not return to the form.
                        if ("success".equals(res.getMsg())) {
                            openPage(WithdrawSuccessActivity.class);
                            finish();
                        } else {
                            showToast("提交失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(String desc) {
                        hideLoading();
                        showToast("提交失败，请稍后再试");
                    }
                });
            }
        } catch (Exception e) {
            showToast("请输入正确的提现金额");
        }
    }
}
