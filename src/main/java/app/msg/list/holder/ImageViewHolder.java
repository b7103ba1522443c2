/*
 * Displays an image message body inside a chat row. bindMessage first sizes the view from the
 * body's reported dimensions through resizeImage, then loads the first available source, or
 * requests a thumbnail download when there is none. imageWidth and imageHeight keep the last
 * computed size.
 */
package app.msg.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.briverex.tdweilaiapp.msg.R;

import java.io.File;

import app.log.LogUtils;
import app.image.ImageLoadUtils;

public class ImageViewHolder extends BaseMessageViewHolder {

    public AppCompatImageView image;

    public float imageWidth;
    public float imageHeight;

    public ImageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.msgImage);
    }

    public void bindMessage(EMMessage message) {
        EMImageMessageBody body = (EMImageMessageBody)message.getBody();
        LogUtils.info("图片路径状态",body.thumbnailDownloadStatus() +"");
        resizeImage(body);
        String thumbnailPath = body.thumbnailLocalPath();
        String localPath = body.getLocalUrl();
        String remotePath = body.getRemoteUrl();
        // Sources are tried in order: remote URL, then local file, then local thumbnail.
        if(!TextUtils.isEmpty(remotePath)){
            LogUtils.info("图片路径remoteUrl",remotePath);
            ImageLoadUtils.loadImage(image,10, remotePath);
        }else if(!TextUtils.isEmpty(localPath)){
            LogUtils.info("图片路径localUrl", localPath);
            ImageLoadUtils.loadImage(image,10,new File(localPath));
        }else if(!TextUtils.isEmpty(thumbnailPath)){
            LogUtils.info("图片路径thumbnailLocalPath",thumbnailPath);
            ImageLoadUtils.loadImage(image,10,new File(thumbnailPath));
        }else{
            // Clearing removes any image a recycled holder still shows. The thumbnail download
            // only starts here, and this method does not redraw when it finishes.
            Glide.with(image).clear(image);
            EMClient.getInstance().chatManager().downloadThumbnail(message);
        }
    }

    public final void resizeImage(EMImageMessageBody body){
        //图片尺寸限制
        float MIN = com.luck.picture.lib.tools.ScreenUtils.dip2px(context,120.0F);
        float MAX = com.luck.picture.lib.tools.ScreenUtils.dip2px(context,210.0F);

        float width = body.getWidth();
        float height = body.getHeight();

        // The cast requires the image view's parent in its layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();

        //先调整大小，保持比例
        if(width < height){
            if(width < MIN){
                height = height * MIN / width;
                width = MIN;
            }
            if(height > MAX){
                width = width * MAX / height;
                height = MAX;
            }
        }else{
            if(height < MIN){
                width = width * MIN / height;
                height = MIN;
            }
            if(width > MAX){
                height = height * MAX / width;
                width = MAX;
            }
        }
        imageWidth = width;
        imageHeight = height;
        // The negated test also catches NaN. A 0×0 body gives a width of 0×MIN/0 = NaN, so both
        // sides fall back to MIN.
        if(!(width > 0) || !(height > 0)){
            imageWidth = MIN;
            imageHeight = MIN;
        }
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) imageHeight;
        image.requestLayout();
    }
}
