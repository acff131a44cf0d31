/*
 * End-to-end tests of the case, signature and opinion screens against the seeded server. The first
 * test checks the case details and opening a picture. The second walks an opinion through
 * validation, signing, upload and the finished list. The third checks how a submitted opinion is
 * displayed.
 */
package com.example.medicaldoctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.medicaldoctor.ui.activity.ApplymentEditSubActivity;
import com.example.medicaldoctor.ui.activity.ApplymentListActivity;
import com.example.medicaldoctor.ui.activity.ApplymentShowSubActivity;
import com.example.medicaldoctor.ui.activity.CaseImgShowActivity;
import com.example.medicaldoctor.ui.activity.CaseShowActivity;
import com.example.medicaldoctor.ui.activity.SubmissionSignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CaseAndOpinionTest extends AppTestBase {
    /**
     * Each of these three texts has at least 10 characters, the minimum the edit screen enforces;
     * the two-character text used below fails that minimum.
     */
    private static final String SUMMARY = "血压控制不佳，存在靶器官损害风险。";
    private static final String PLAN = "加用钙通道阻滞剂，两周后复诊调整剂量。";
    private static final String ATTENTION = "低盐饮食，每日早晚各测一次血压并记录。";

    @Test
    public void caseShowsFieldsAndOpensPictureAtItsPlace() {
        login(DOCTOR_MOBILE);
        Intent intent = new Intent().putExtra("caseId", "202");
        CaseShowActivity activity = Robolectric.buildActivity(CaseShowActivity.class, intent).setup().get();
        // Waiting on the name means the case reply has arrived and been bound.
        waitFor(() -> text(activity, R.id.case_name).equals("刘芳"));
        assertEquals("所患疾病 : 2型糖尿病", text(activity, R.id.case_disease));
        assertEquals("病情描述 : 空腹血糖控制不佳，近期多饮多尿，体重下降3公斤。", text(activity, R.id.sub_discription));
        RecyclerView pictures = activity.findViewById(R.id.case_img_list);
        assertEquals(3, pictures.getAdapter().getItemCount());

        // Clicking the second picture should open the viewer at index 1 with all three images.
        itemAt(pictures, 1).performClick();
        Intent show = nextStarted(activity);
        assertEquals(3, show.getStringArrayListExtra("images").size());
        CaseImgShowActivity big = Robolectric.buildActivity(CaseImgShowActivity.class, show).setup().get();
        ViewPager pager = big.findViewById(R.id.case_image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void opinionIsCheckedSignedUploadedAndSaved() {
        login(DOCTOR_MOBILE);
        Intent intent = new Intent().putExtra("caseId", "201").putExtra("applymentId", "1015");
        ApplymentEditSubActivity edit = Robolectric.buildActivity(ApplymentEditSubActivity.class, intent).setup().get();
        waitFor(() -> text(edit, R.id.case_name).equals("张伟"));
        assertEquals("所患疾病 : 高血压", text(edit, R.id.case_disease));

        // Each call makes one field too short in turn, and the toast names that field, so the
        // summary, plan and attention checks are covered separately.
        submit(edit, "太短", PLAN, ATTENTION, "病情总结至少要输入10字以上");
        submit(edit, SUMMARY, "太短", ATTENTION, "参考治疗方案至少要输入10字以上");
        submit(edit, SUMMARY, PLAN, "太短", "注意事项至少要输入10字以上");
        ((EditText) edit.findViewById(R.id.sub_attention)).setText(ATTENTION);
        // With all three fields long enough, apply opens the signature screen instead of showing a
        // toast.
        edit.findViewById(R.id.sub_apply).performClick();
        Intent signIntent = nextStarted(edit);

        SubmissionSignActivity sign = Robolectric.buildActivity(SubmissionSignActivity.class, signIntent).setup().get();
        View pad = sign.findViewById(R.id.signature_view);
        long t = SystemClock.uptimeMillis();
        // Down, move and up draw one stroke, so the pad holds a signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 30, 0));
        sign.findViewById(R.id.apply_sign).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right button of the confirmation dialog sends the opinion.
        confirm.findViewById(R.id.img_dialog_btn_right).performClick();
        // Both screens finish once the submission succeeds.
        waitFor(() -> sign.isFinishing() && edit.isFinishing());

        ApplymentListActivity list = Robolectric.setupActivity(ApplymentListActivity.class);
        ((TabLayout) list.findViewById(R.id.applyment_list_table)).getTabAt(1).select();
        // With tab 1 selected, the pager's second child is read as the finished list.
        RecyclerView finished = ((ViewPager) list.findViewById(R.id.applyment_viewpager)).getChildAt(1).findViewById(R.id.list_view);
        // Six rows means the list reply has been bound, with the new opinion included.
        waitFor(() -> finished.getAdapter().getItemCount() == 6);
        View row = row(finished, R.id.applyment_hzh, "HZ20241015");
        // The just-submitted opinion shows the under-review status.
        assertEquals("会诊意见书(审核中)", text(row, R.id.applyment_time_title));
        row.findViewById(R.id.applyment_list_item_right).performClick();
        ApplymentShowSubActivity show = Robolectric.buildActivity(ApplymentShowSubActivity.class, nextStarted(list)).setup().get();
        // The summary typed earlier comes back from the server unchanged.
        waitFor(() -> text(show, R.id.sub_description).equals(SUMMARY));
        assertEquals(ATTENTION, text(show, R.id.sub_attention));
    }

    @Test
    public void submittedOpinionShowsFieldsAndNoneForEmpty() {
        login(DOCTOR_MOBILE);
        // The expected texts below match what the seed data holds for this id.
        Intent intent = new Intent().putExtra("applymentId", "op1");
        ApplymentShowSubActivity activity = Robolectric.buildActivity(ApplymentShowSubActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.sub_name).equals("刘芳"));
        assertEquals("患者血糖控制不佳，存在胰岛素抵抗表现。", text(activity, R.id.sub_description));
        // An empty attention field is shown as the placeholder text meaning none, not as a blank.
        assertEquals("无", text(activity, R.id.sub_attention));
        assertEquals("会诊号 : HZ20241016", text(activity, R.id.sub_hzh));
        assertEquals("专家执业单位 : 江城市第一人民医院", text(activity, R.id.sub_hospital));
        assertTrue(activity.findViewById(R.id.sub_description).isShown());
    }

    /**
     * Sets all three fields, presses apply and checks the latest toast, so the click must fail
     * validation.
     */
    private static void submit(ApplymentEditSubActivity edit, String summary, String plan, String attention, String message) {
        ((EditText) edit.findViewById(R.id.sub_description)).setText(summary);
        ((EditText) edit.findViewById(R.id.sub_plan)).setText(plan);
        ((EditText) edit.findViewById(R.id.sub_attention)).setText(attention);
        edit.findViewById(R.id.sub_apply).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
