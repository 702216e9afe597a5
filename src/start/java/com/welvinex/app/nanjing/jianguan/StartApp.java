package com.welvinex.app.nanjing.jianguan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README: "Start the app"): the backend stand-in on a local
 * port, then WelvinexApplication and MainActivity from the launcher intent. Once the first tab has
 * loaded it writes target/start-screen.png and prints the texts shown. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.baseUrl());
        final MainActivity activity = launch();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_zs)).getText().length() > 0);
        layout(activity);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Screen written to target/start-screen.png. Texts shown:\n" + texts);
    }
}
