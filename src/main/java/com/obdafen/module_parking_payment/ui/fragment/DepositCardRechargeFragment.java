/*
 * Lets the user choose a deposit-card top-up amount, either from a three-column grid of preset
 * amounts or by typing a custom one. The two sources clear each other: non-blank typed text clears
 * the grid selection, and tapping a grid item empties the text field. buildPayOrder uses the typed
 * text when the field is not empty, and the adapter's selected preset otherwise.
 */
package com.obdafen.module_parking_payment.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseFuncFragment;
import com.obdafen.commonlib.bean.PayOrderBean;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.adapter.DepositCardRechargeAdapter;
import com.obdafen.module_parking_payment.bean.PayMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class DepositCardRechargeFragment extends BaseFuncFragment implements BaseQuickAdapter.OnItemClickListener {
    private AppCompatEditText moneyInput;
    private RecyclerView recyclerView;
    /**
     * The same list is given to the adapter and filled in initData.
     */
    private List<PayMoneyBean> payMoneyList = new ArrayList<>();
    private DepositCardRechargeAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.parking_fragment_deposit_card_recharge;
    }

    @Override
    protected void initView(View layout) {
        recyclerView = layout.findViewById(R.id.recycler_view);
        moneyInput = layout.findViewById(R.id.et_input_money);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new DepositCardRechargeAdapter(payMoneyList);
        recyclerView.setAdapter(adapter);
        // A 10dp gap, converted to pixels, is added between the three grid columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dp2px(getActivity(), 10), false));
    }

    @Override
    protected void initData() {
        // Preset amounts come from a string array. The entry equal to "500" starts selected; if
        // the array has no such entry, nothing is preselected.
        String[] money = App.getAppResources().getStringArray(R.array.pay_type_money);
        for (int i = 0; i < money.length; i++) {
            PayMoneyBean bean = new PayMoneyBean();
            bean.isSelected = false;
            if ("500".equals(money[i])) {
                bean.isSelected = true;
            }
            bean.money = money[i];
            payMoneyList.add(bean);
        }
        // replaceData is given the same list instance the adapter was built with, so the filled
        // presets get displayed.
        adapter.replaceData(payMoneyList);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
        moneyInput.addTextChangedListener(moneyWatcher);
    }

    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-blank input clears the grid. Emptying the field does not restore a preset.
            if (!TextUtils.isEmpty(moneyInput.getText().toString().trim())) {
                adapter.clearSelection();
            }
        }
    };


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PayMoneyBean item = (PayMoneyBean) adapter.getItem(position);
        // Setting empty text fires afterTextChanged with a blank value, so the selection made
        // below is not cleared by it.
        moneyInput.setText("");
        moneyInput.clearFocus();

        // Tapping an already selected preset changes nothing. Presets cannot be toggled off.
        if (!item.isSelected) {
            item.isSelected = true;
            this.adapter.deselectOthers(position);
        }
    }

    public PayOrderBean buildPayOrder(String itemCode, String payer, String payerPhone, String plateNumber, String grantId) {
        PayOrderBean payOrderBean = new PayOrderBean();
        // An empty field falls back to the selected preset. Otherwise the trimmed typed value is
        // sent as the amount.
        payOrderBean
                .setAmount(TextUtils.isEmpty(moneyInput.getText()) ? adapter.getSelectedMoney() : moneyInput.getText().toString().trim())
                .setGrantId(grantId)
                .setItemCode(itemCode)
                .setPayer(payer)
                .setPayerPhone(payerPhone)
                .setPlateNumber(plateNumber);
        return payOrderBean;
    }
}
