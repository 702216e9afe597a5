/*
 * Checks the PNGs shared from three screens. The overview and an area's market list are shared as
 * one picture stitched from the top and mid views plus every list row, even rows the window cannot
 * show. The chart screen is shared as a picture of li_container alone. Each test presses a share
 * button, and sharedPng reads the bitmap back through the chooser intent and the FileProvider. In
 * the first two tests layoutAt forces a 720-pixel-wide window of chosen height, so the list runs
 * past the screen.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing produce real pixels, which PNG decoding and the
 * pixel-by-pixel comparison need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareUtilTest extends AppTestBase {

    private static void layoutAt(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs fix the decor at 720 by height pixels whatever its content asks for, which
        // is why the PNG width can be asserted as 720.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, height);
    }

    /** The shared PNG: the chooser wraps an ACTION_SEND of image/png through the FileProvider. */
    private static Bitmap sharedPng(Activity activity) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Without FLAG_GRANT_READ_URI_PERMISSION the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Constants.FileProviderValue, uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for bytes that are not an image, hence the non-null check.
            Bitmap png = BitmapFactory.decodeStream(in);
            assertNotNull(png);
            return png;
        }
    }

    @Test
    public void overviewShareStitchesTopMidAndEveryRow() throws Exception {
        MainActivity activity = launch();
        // The expected row count comes from the overview's taskstatic list, and the wait holds
        // until the adapter has that many items.
        int areas = mainBean().getTaskstatic().size();
        waitFor(() -> screen() != null && ((RecyclerView) screen().findViewById(R.id.recyc_arearank))
                .getAdapter().getItemCount() == areas);
        // A 400-pixel window is shorter than the list, as the next assertion confirms, so the
        // share must draw rows that are not on screen.
        int height = 400;
        layoutAt(activity, height);
        RecyclerView list = screen().findViewById(R.id.recyc_arearank);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        assertTrue("rows must run past the screen", at[1] + list.getHeight() > height);
        // Each row is taken to have the first row's height, so every row adds rowHeight to the
        // picture.
        int rowHeight = list.getChildAt(0).getHeight();

        screen().findViewById(R.id.jczx_toolbar_right_btn).performClick();

        Bitmap png = sharedPng(activity);
        int top = screen().findViewById(R.id.top).getHeight(), mid = screen().findViewById(R.id.mid).getHeight();
        // E.g. top 200, mid 150 and 8 rows of 60 give a PNG 200 + 150 + 480 = 830 pixels tall.
        assertEquals(top + mid + areas * rowHeight, png.getHeight());
        assertEquals(720, png.getWidth());
    }

    @Test
    public void areaScreenShareHasTheRowsTheListCannotShow() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> screen() != null && ((RecyclerView) screen().findViewById(R.id.recyc_arearank)).getChildCount() > 0);
        // Tapping the first area row opens that area's market list.
        tap(((RecyclerView) screen().findViewById(R.id.recyc_arearank)).getChildAt(0));
        waitFor(() -> {
            layout(activity);
            // More than two bound children are waited for, so rowHeight can be read before the
            // window is cut to two rows.
            return screen().findViewById(R.id.recyc_area_marketrank) != null
                    && ((RecyclerView) screen().findViewById(R.id.recyc_area_marketrank)).getChildCount() > 2;
        });
        RecyclerView list = screen().findViewById(R.id.recyc_area_marketrank);
        int markets = list.getAdapter().getItemCount(), rowHeight = list.getChildAt(0).getHeight();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The window now ends two rows below the list's top, so only some of the area's markets
        // can be bound, as the next line asserts.
        layoutAt(activity, at[1] + 2 * rowHeight);
        assertTrue("the list must hold fewer rows than the area has", list.getChildCount() < markets);

        activity.toolbar_right_btn.performClick();

        int top = screen().findViewById(R.id.top).getHeight(), mid = screen().findViewById(R.id.mid).getHeight();
        Bitmap png = sharedPng(activity);
        assertEquals(top + mid + markets * rowHeight, png.getHeight());
        // the first row of the picture shows every text cell as the first row on screen does
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The on-screen first row is drawn on white into its own bitmap, to be compared with the
        // PNG's first row, which starts at y = top + mid.
        Bitmap shown = Bitmap.createBitmap(row.getWidth(), rowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.drawColor(Color.WHITE);
        row.draw(canvas);
        int cells = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (!(row.getChildAt(i) instanceof TextView)) continue;
            View cell = row.getChildAt(i);
            cells++;
            // Only TextView cells are compared, pixel by pixel within their own bounds in the row;
            // a failure names the cell's text and the pixel.
            for (int x = cell.getLeft(); x < cell.getRight(); x++)
                for (int y = cell.getTop(); y < cell.getBottom(); y++)
                    assertEquals(((TextView) cell).getText() + " at " + x + "," + y,
                            shown.getPixel(x, y), png.getPixel(x, top + mid + y));
        }
        // At least three text cells must have been compared, so a row with fewer cells cannot pass
        // by checking almost nothing.
        assertTrue(cells >= 3);
    }

    @Test
    public void chartShareIsOneViewsPicture() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> screen() != null && screen().findViewById(R.id.li_baseinfo_container) != null);
        tap(screen().findViewById(R.id.li_baseinfo_container));
        waitFor(() -> screen().findViewById(R.id.mBarChart) != null
                && ((BarChart) screen().findViewById(R.id.mBarChart)).getData() != null);
        // Laying out first gives li_container its size before the share reads it.
        layout(activity);

        activity.toolbar_right_btn.performClick();

        Bitmap png = sharedPng(activity);
        View container = screen().findViewById(R.id.li_container);
        assertTrue(container.getHeight() > 0);
        // Width and height are compared as one "WxH" string, so a failure shows both sizes at
        // once.
        assertEquals(container.getWidth() + "x" + container.getHeight(), png.getWidth() + "x" + png.getHeight());
    }
}
