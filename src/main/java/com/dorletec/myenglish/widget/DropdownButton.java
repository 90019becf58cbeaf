/*
 * Text view that works as a dropdown. A click builds a popup list from the names in the current
 * data. Picking an item goes through select, which marks only that bean as chosen, shows its name
 * with a ▼ suffix and gives the listener its position.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorletec.myenglish.model.bean.DropBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择按钮:点击弹出选项列表,选中后显示选项名称并回调位置
 */
public class DropdownButton extends AppCompatTextView {

    /**
     * setData replaces this list rather than copying it, and select changes the chosen flags on
     * the caller's beans directly.
     */
    private List<DropBean> data = new ArrayList<>();
    private OnDropItemSelectListener listener;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void setData(List<DropBean> data) {
        this.data = data;
    }

    /**
     * Only calls with a String argument reach this overload and get the ▼ suffix; calls with
     * another CharSequence go to the inherited setText without it.
     */
    public void setText(String text) {
        super.setText(text + " ▼");
    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener listener) {
        this.listener = listener;
    }

    private void showPopup() {
        List<String> names = new ArrayList<>();
        // The names are rebuilt on every click, so the popup always shows the list from the latest
        // setData call.
        for (DropBean bean : data) {
            names.add(bean.getName());
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        popup.setAnchorView(this);
        popup.setModal(true);
        // The popup is dismissed before select runs, so the listener is called after the popup has
        // closed.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            select(position);
        });
        popup.show();
    }

    /**
     * 选中第position项
     */
    void select(int position) {
        for (int i = 0; i < data.size(); i++) {
            // Exactly one bean ends up chosen; position must lie within data, because its name is
            // read next.
            data.get(i).setChoiced(i == position);
        }
        setText(data.get(position).getName());
        if (listener != null) {
            listener.onDropItemSelect(position);
        }
    }

    public interface OnDropItemSelectListener {
        void onDropItemSelect(int position);
    }
}
