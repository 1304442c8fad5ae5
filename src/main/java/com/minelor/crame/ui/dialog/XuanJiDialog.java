/*
 * Presents an episode picker as a panel docked to the right edge, with episodes laid out in a
 * four-column grid and the tapped index reported through OnItemClickListener. Callers set the
 * episode list and the listener before the dialog starts, because onStart builds a new adapter
 * over the current list each time. A tap marks exactly one episode as checked in that shared list,
 * so the selection stays in the caller's Episode objects. show() keeps the window non-focusable
 * while it applies immersive system UI flags, then lets it take focus again.
 */
package com.minelor.crame.ui.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.entity.Episode;
import com.minelor.crame.ui.adapter.XuanJiAdapter;
import com.minelor.crame.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class XuanJiDialog extends Dialog {
    /**
     * Starts as an empty list so initView still works if setEpisodeList is never called.
     * setEpisodeList stores the caller's list itself, so changes to check state are visible to the
     * caller.
     */
    private List<Episode> episodeList = new ArrayList<>();
    private final Context context;

    public XuanJiDialog(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be called before the dialog starts, because the list is read only in onStart.
     */
    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.outPut("XuanJiDialog = onCreate");
        setContentView(R.layout.dialog_xuanji);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // A transparent window background leaves the look of the panel to the layout's own
        // background.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        // Content width, full height and RIGHT gravity together make the window a side panel.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.outPut("XuanJiDialog = onStart");
        // Runs on every start, so reopening the dialog rebuilds the adapter from whatever list is
        // current then.
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView_set);
        final XuanJiAdapter xuanJiAdapter = new XuanJiAdapter(context, episodeList);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(xuanJiAdapter);
        xuanJiAdapter.notifyDataSetChanged();
        xuanJiAdapter.setListener(new XuanJiAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<Episode> list, int position) {
                // Example: with 4 episodes and position 2, items 0, 1 and 3 are set to false and
                // item 2 to true, which clears any earlier selection.
                for (int i = 0; i < list.size(); i++) {
                    Episode episode = list.get(i);
                    //该位置的值设为true
                    if (i == position) {
                        episode.setCheck(true);
                    } else {
                        episode.setCheck(false);
                    }
                }
                // The listener is notified before the grid redraws, and it receives only the
                // index, not the Episode.
                if (listener != null) {
                    listener.onChoose(position);
                }

                xuanJiAdapter.notifyDataSetChanged();
            }
        });
    }

    private XuanJiDialog.OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onChoose(int position);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void fullScreenImmersive(View view) {
        // The flags are applied only on KitKat and later, where the immersive sticky flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void show() {
        // The window is non-focusable during super.show(), so it does not take focus while its
        // decor view still lacks the immersive flags, which would bring the system bars back.
        // Focusability is restored once the flags are set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        // 清除不可获取焦点的flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
