/*
 * Reads a whole text file from the app's assets into one String.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAssetText(Context context,String filePath) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();      //获得assets资源管理器
            try (InputStreamReader inputStream = new InputStreamReader(assetManager.open(filePath));
                 BufferedReader br = new BufferedReader(inputStream)) {
                String line;
                // readLine drops line terminators, so lines are joined with nothing between them:
                // a file holding "a\nb" gives "ab".
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);       //逐行读取asset下的txt文件
                }
            }

        } catch (IOException e) {
            // On a read failure the text gathered so far is returned, which is an empty string if
            // the file could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
