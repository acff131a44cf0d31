/*
 * Builds an image dialog with an optional title, message, bitmap and up to two buttons. Callers
 * set values on the nested Builder, whose setters return void and so must be called as separate
 * statements. create() then inflates the layout and fills in only the pieces that were set. Button
 * taps are wrapped so that each listener receives the dialog itself.
 */
package com.example.medicaldoctor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.medicaldoctor.R;

public class ImageDialog extends Dialog {

    private Context mContext;

    public ImageDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * create() uses this constructor and passes R.style.Dialog as the theme.
     */
    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public static class Builder {
        private Context mContext;
        //标题
        private String titleStr;
        //图片
        private Bitmap contentImg;
        //文字
        private String messageStr;
        //左边button
        private OnClickListener leftListener;
        private String leftText;
        //右边的button
        private OnClickListener rightListener;
        private String rightText;



        /**
         * initView fills these fields only for the pieces that were set; the rest stay null.
         */
        private TextView titleTv, messageTv;
        private ImageView contentIv;
        private Button leftBtn, rightBtn;


        public Builder(Context context) {
            this.mContext = context;
        }


        public void setTitle(String title) {

            this.titleStr = title;
        }


        //左边的按钮
        public void setLeftButton(String text, final OnClickListener listener) {
            this.leftListener = listener;
            this.leftText = text;
        }

        //右边的按钮
        public void setRightButton(String text, final OnClickListener listener) {
            this.rightListener = listener;
            this.rightText = text;
        }


        public void setContentBitmap(Bitmap contentImg){
            this.contentImg = contentImg;

        }

        public void setContentText(String message) {
            this.messageStr = message;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so one builder can
         * produce several dialogs that share the same listeners.
         */
        public ImageDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final ImageDialog dialog = new ImageDialog(mContext, R.style.Dialog);

            // The layout is inflated without a parent, so the size is given explicitly as full
            // width and wrapped height when it is attached.
            View layout = inflater.inflate(R.layout.dialog_img, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 初始化各个组件

            initView(layout, dialog);
            dialog.setContentView(layout);
            return dialog;
        }

        private void initView(View layout, final ImageDialog dialog){
            //标题
            if (!TextUtils.isEmpty(titleStr)){
                titleTv = layout.findViewById(R.id.img_dialog_title);
                titleTv.setText(titleStr);
            }

            //消息内容
            if (!TextUtils.isEmpty(messageStr)){
                messageTv = layout.findViewById(R.id.img_dialog_text);
                messageTv.setText(messageStr);
            }

            //设置图片
            if (contentImg != null) {

                contentIv = layout.findViewById(R.id.img_dialog_img);
                // Drawing a recycled bitmap fails, so a recycled bitmap is skipped and the image
                // view keeps its layout default.
                if (contentImg != null && !contentImg.isRecycled()) {
                    contentIv.setImageBitmap(contentImg);
                }

            }

            //左边按钮
            if (!TextUtils.isEmpty(leftText)){
                leftBtn = layout.findViewById(R.id.img_dialog_btn_left);
                leftBtn.setText(leftText);
                // A button that has text but no listener is still shown, but this code attaches no
                // click action to it.
                if (leftListener != null){
                    leftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener receives the dialog captured in create(), so it can
                            // dismiss or inspect that dialog.
                            leftListener.onClick(dialog);
                        }
                    });
                }

            }
            //右边按钮
            if (!TextUtils.isEmpty(rightText)) {
                rightBtn = layout.findViewById(R.id.img_dialog_btn_right);
                rightBtn.setText(rightText);
                if (rightListener != null) {
                    rightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightListener.onClick(dialog);
                        }
                    });
                }

            }


            // postInvalidate asks for a redraw and can be called from any thread.
            layout.postInvalidate();

        }


    }

    /**
     * The callback receives only the dialog and no button index, so a caller tells the two buttons
     * apart by registering a separate listener for each.
     */
    public interface OnClickListener {
        public void onClick(ImageDialog dialog);
    }

}
