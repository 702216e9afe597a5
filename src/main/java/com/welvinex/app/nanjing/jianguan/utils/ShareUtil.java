/*
 * Draws views onto a white ARGB bitmap and shares the result as a PNG. Both public methods render
 * into a bitmap and pass it to share. share writes the file under Constants.down_path, gets a
 * content Uri from FileProvider with the Constants.FileProviderValue authority, and opens a
 * chooser for ACTION_SEND. The views passed in must already be laid out, because their current
 * width and height set the bitmap's size.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvinex.app.nanjing.jianguan.config.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 截图分享：截图存为PNG（Constants.down_path下），经FileProvider以ACTION_SEND分享
 **/

public class ShareUtil {

    /**
     * 分享单个View的截图
     */
    public static void shareScreenShot(Context context, View view) {
        // A view that has not been laid out has width or height 0, and createBitmap throws for a
        // zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The fill comes first so that areas the view leaves unpainted come out white in the PNG
        // instead of transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        share(context, bitmap);
    }

    /**
     * 分享长图：top、mid与列表的全部条目（含屏幕外未显示的）自上而下拼成一张
     */
    public static void shareScreenTotalShot(Activity activity, View top, View mid, RecyclerView recyclerView) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        int height = top.getHeight() + mid.getHeight();
        // Each row is built apart from the RecyclerView: a fresh holder for each position is
        // bound, measured at the list's exact width with unbounded height, then laid out at that
        // size. This gives off-screen rows real bounds too. With a null adapter only top and mid
        // are drawn.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            rows.add(holder.itemView);
            height += holder.itemView.getMeasuredHeight();
        }
        // The width is the widest of the three parts. For example, top 200 plus mid 300 plus three
        // rows of 100 gives a height of 800.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, Math.max(top.getWidth(), mid.getWidth())), height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        top.draw(canvas);
        // Each translate moves the origin down by the height just drawn, so the parts stack
        // without overlapping.
        canvas.translate(0, top.getHeight());
        mid.draw(canvas);
        canvas.translate(0, mid.getHeight());
        for (View row : rows) {
            row.draw(canvas);
            canvas.translate(0, row.getHeight());
        }
        share(activity, bitmap);
    }

    private static void share(Context context, Bitmap bitmap) {
        File dir = new File(Constants.down_path);
        dir.mkdirs();
        // The millisecond timestamp keeps file names apart from one share to the next. On an
        // IOException the error is logged, but only when LogUtil.isDebug is true, and nothing is
        // shared.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.e("share screenshot failed: " + e.getMessage());
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, Constants.FileProviderValue, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app the user picks open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
