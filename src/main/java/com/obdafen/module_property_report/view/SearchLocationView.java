/*
 * A compound search bar inflated from a layout that reads styled attributes to show either an
 * editable text field or a fixed hint label. It forwards every trimmed text change, and non-empty
 * submissions from the keyboard action key, to a registered SearchCallback. The two-argument
 * constructor runs all setup, in this order: attributes, view lookup, listeners, then a
 * CustomPopup holding a RecyclerView backed by PopSearchAdapter. The text watcher dismisses that
 * popup whenever the query becomes empty. The context given to that constructor must be a
 * BaseActivity, because the popup builder casts it.
 */
package com.obdafen.module_property_report.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.adapter.PopSearchAdapter;
import com.obdafen.module_property_report.view.popup.CustomPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SearchLocationView extends LinearLayout implements View.OnClickListener {
    private AppCompatEditText searchInput;
    private TextView hintView;
    private ImageView deleteIcon;
    /**
     * Latest trimmed text, written only in afterTextChanged; null before the first edit and an
     * empty string after clearing, and TextUtils.isEmpty treats both as empty.
     */
    public String query;
    private ImageView searchIcon;
    /**
     * Read from the editable attribute, default true; decides which one of the edit field and the
     * hint label is visible.
     */
    private boolean editable;
    /**
     * Public so callers can fill the popup list; setupPopup creates it with null data.
     */
    public PopSearchAdapter popSearchAdapter;
    private SearchCallback callback;
    private CustomPopup popup;
    /**
     * Set only by the two-argument constructor; setupPopup casts it to BaseActivity.
     */
    private Context context;

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterTextChanged, which hides this icon, dismisses the popup and
        // reports an empty query through onTextChange.
        int id = v.getId();
        if (id == R.id.iv_del) {
            if (searchInput != null) {
                searchInput.setText("");
            }
        }
    }

    /**
     * onTextChange receives every trimmed change, including empty ones; onSearch receives only a
     * non-empty query after a send, done or search editor action.
     */
    public interface SearchCallback {
        void onTextChange(String query);

        void onSearch(String query);
    }

    public void setQueryResultCallBack(SearchCallback callback) {
        this.callback = callback;
    }

    public SearchLocationView(Context context) {
        super(context);
    }

    public SearchLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = inflate(context, R.layout.property_view_search_location, this);
        // Every attribute is read before recycle, since a TypedArray must not be used after it is
        // recycled.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PropertySearchLocationView);
        String hint = array.getString(R.styleable.PropertySearchLocationView_hint);
        editable = array.getBoolean(R.styleable.PropertySearchLocationView_editable, true);
        boolean hasInputManager = array.getBoolean(R.styleable.PropertySearchLocationView_hasInputManager, false);
        String uneditableHint = array.getString(R.styleable.PropertySearchLocationView_uneditableHint);
        // getDimension returns pixels, and the default is 24 px; it is converted to sp below
        // because TextView.setTextSize(float) takes sp.
        float hintSize = array.getDimension(R.styleable.PropertySearchLocationView_hintSize, 24);
        int hintColor = array.getColor(R.styleable.PropertySearchLocationView_hintColor, App.getInstance().getResources().getColor(R.color.color_AAAAAA));
        Drawable searchSrc = array.getDrawable(R.styleable.PropertySearchLocationView_src_search);
        array.recycle();

        searchIcon = rootView.findViewById(R.id.img_search);
        searchInput = rootView.findViewById(R.id.et_search);
        deleteIcon = rootView.findViewById(R.id.iv_del);
        hintView = rootView.findViewById(R.id.tv_uneditable_hint);
        deleteIcon.setOnClickListener(this);

        // Exactly one of the two views is visible: editable true shows the edit field and hides
        // the label, and false does the reverse.
        hintView.setVisibility(editable ? View.GONE : View.VISIBLE);
        searchInput.setVisibility(editable ? View.VISIBLE : View.GONE);

        searchInput.setHint(hint);
        hintView.setText(uneditableHint);
        hintView.setTextSize(DimensionUtils.pxToSp(getContext(), hintSize));
        hintView.setTextColor(hintColor);
        if (searchSrc != null) {
            searchIcon.setImageDrawable(searchSrc);
        }

        // hasInputManager defaults to false; when true, the keyboard is opened 300 ms after
        // construction.
        if (hasInputManager) {
            showKeyboardDelayed();
        }

        addListeners();
        setupPopup();
    }

    private void setupPopup() {
        // The popup inflates its layout with this activity and changes this activity's window
        // alpha.
        CustomPopup.Builder builder = new CustomPopup.Builder((BaseActivity) context);
        builder.setLayoutId(R.layout.property_pop_search);
        builder.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAlpha(1f);
        popup = builder.build();

        // The list lives inside the popup's inflated content view, not in this view's hierarchy.
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        popSearchAdapter = new PopSearchAdapter(null);
        recyclerView.setAdapter(popSearchAdapter);

        popSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void addListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so "  " hides the delete
                // icon and dismisses the popup.
                query = s.toString().trim();
                if (TextUtils.isEmpty(query)) {
                    deleteIcon.setVisibility(View.GONE);
                    popup.dismiss();
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }

                if (callback != null) {
                    callback.onTextChange(query);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only these three IME actions submit; returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (callback != null) {
                        // The keyboard is hidden only when a callback is registered, even if the
                        // query is empty.
                        hideKeyboard();
                        if (!TextUtils.isEmpty(query)) {
                            callback.onSearch(query);
                        }
                    }
                }
                return false;
            }
        });
    }

    public void showKeyboardDelayed() {
        // Observable.timer fires once after 300 ms on its default computation scheduler; observeOn
        // moves the keyboard call onto the main thread, where view methods must run.
        Observable.timer(300, TimeUnit.MILLISECONDS).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                KeyboardUtils.showKeyboard(searchInput);
            }
        });
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(searchInput);
    }
}
