// Stands in for the host's title bar: a title and left buttons, each showing its drawable under
// that drawable's id and handing its click to the listener given with setOnClickListener.
package com.dradelia.tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomTitleLayout extends LinearLayout {

    private final TextView title;
    private OnClickListener listener;

    public CustomTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public void setTitle(int textId) {
        title.setText(textId);
    }

    public void setLeftBtn(int[] drawableIds) {
        for (int drawableId : drawableIds) {
            ImageView button = new ImageView(getContext());
            button.setId(drawableId);
            button.setImageResource(drawableId);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            addView(button, getChildCount() - 1);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }
}
