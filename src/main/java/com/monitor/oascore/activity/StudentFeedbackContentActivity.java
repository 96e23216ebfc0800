/*
 * Shows a header image, an optional title and a list of images, all chosen by the int extra
 * "subjectType", and offers to save an image when a list item is tapped. initView reads the extra,
 * fills subjectList in a switch, sets the header and title, and then hands the list to
 * FeedbackSubjectAdapter together with onItemClickCallback. Codes 1–9 and 11–18 take their header
 * from subjectTitleArray through two index helpers. Codes 21–24 and 31–33 set the header directly,
 * and of those only 21–24, 32 and 33 set textView65. Any other code leaves an empty list along
 * with the layout's own header and title.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.FeedbackSubjectAdapter;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;

import java.util.ArrayList;
import java.util.List;

public class StudentFeedbackContentActivity extends BaseImplActivity {
    private TextView textView65;
    private ImageView imageView63;
    private RecyclerView recy_feedback_content;
    private FeedbackSubjectAdapter feedbackSubjectAdapter;
    /**
     * Header drawables in code order with no gap: indices 0–8 hold subjects 1–9 and indices 9–16
     * hold subjects 11–18, which makes 17 entries. Inserting or removing an entry shifts the
     * header of every later code.
     */
    private int[] subjectTitleArray = new int[]{
              R.drawable.icon_feedback_subject1
            , R.drawable.icon_feedback_subject2
            , R.drawable.icon_feedback_subject3
            , R.drawable.icon_feedback_subject4
            , R.drawable.icon_feedback_subject5
            , R.drawable.icon_feedback_subject6
            , R.drawable.icon_feedback_subject7
            , R.drawable.icon_feedback_subject8
            , R.drawable.icon_feedback_subject9
            , R.drawable.icon_feedback_subject11
            , R.drawable.icon_feedback_subject12
            , R.drawable.icon_feedback_subject13
            , R.drawable.icon_feedback_subject14
            , R.drawable.icon_feedback_subject15
            , R.drawable.icon_feedback_subject16
            , R.drawable.icon_feedback_subject17
            , R.drawable.icon_feedback_subject18};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A tap at a position calls showSaveImgDialog with the current epoch milliseconds as a string,
     * along with that position. Two taps within the same millisecond pass the same string.
     */
    OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            showSaveImgDialog(System.currentTimeMillis()+"",position);
        }
    };

    @Override
    protected void initView() {
        // A missing extra falls back to code 1.
        int subjectType = getIntent().getIntExtra("subjectType",1);

        textView65 = findViewById(R.id.textView65);
        imageView63 = findViewById(R.id.imageView63);
        recy_feedback_content = findViewById(R.id.recy_feedback_content);

        List<Integer> subjectList = new ArrayList<>();
        // Each case fills the list and sets the header, and items are shown in the order they are
        // added. Cases 1–9 call initImageMediumResource and cases 11–18 call
        // initImageJuniorResource, which only matters because their index offsets differ.
        switch (subjectType){
            case 1:
                subjectList.add(R.drawable.icon_feedback_medium_english1);
                subjectList.add(R.drawable.icon_feedback_medium_english2);
                subjectList.add(R.drawable.icon_feedback_medium_english3);
                initImageMediumResource(subjectType);
                break;
            case 2:
                subjectList.add(R.drawable.icon_feedback_medium_math1);
                subjectList.add(R.drawable.icon_feedback_medium_math2);
                subjectList.add(R.drawable.icon_feedback_medium_math3);
                initImageMediumResource(subjectType);
                break;
            case 3:
                subjectList.add(R.drawable.icon_feedback_medium_china);
                initImageMediumResource(subjectType);
                break;
            case 4:
                subjectList.add(R.drawable.icon_feedback_medium_chemistry);
                initImageMediumResource(subjectType);
                break;
            case 5:
                subjectList.add(R.drawable.icon_feedback_medium_physics1);
                subjectList.add(R.drawable.icon_feedback_medium_physics2);
                initImageMediumResource(subjectType);
                break;
            case 6:
                subjectList.add(R.drawable.icon_feedback_medium_biology);
                initImageMediumResource(subjectType);
                break;
            case 7:
                subjectList.add(R.drawable.icon_feedback_medium_geography);
                initImageMediumResource(subjectType);
                break;
            case 8:
                subjectList.add(R.drawable.icon_feedback_medium_history);
                initImageMediumResource(subjectType);
                break;
            case 9:
                subjectList.add(R.drawable.icon_feedback_medium_politics);
                initImageMediumResource(subjectType);
                break;
            case 11:
                subjectList.add(R.drawable.icon_feedback_junior_english1);
                subjectList.add(R.drawable.icon_feedback_junior_english2);
                subjectList.add(R.drawable.icon_feedback_junior_english3);
                initImageJuniorResource(subjectType);
                break;
            case 12:
                subjectList.add(R.drawable.icon_feedback_junior_math1);
                subjectList.add(R.drawable.icon_feedback_junior_math2);
                subjectList.add(R.drawable.icon_feedback_junior_math3);
                initImageJuniorResource(subjectType);
                break;
            case 13:
                subjectList.add(R.drawable.icon_feedback_junior_china);
                initImageJuniorResource(subjectType);
                break;
            case 14:
                subjectList.add(R.drawable.icon_feedback_junior_chemistry);
                initImageJuniorResource(subjectType);
                break;
            case 15:
                subjectList.add(R.drawable.icon_feedback_junior_physics);
                initImageJuniorResource(subjectType);
                break;
            case 16:
                subjectList.add(R.drawable.icon_feedback_junior_biology);
                initImageJuniorResource(subjectType);
                break;
            case 17:
                subjectList.add(R.drawable.icon_feedback_junior_politics);
                initImageJuniorResource(subjectType);
                break;
            case 18:
                subjectList.add(R.drawable.icon_feedback_junior_history);
                initImageJuniorResource(subjectType);
                break;
            case 21:
                textView65.setText("第一期");
                subjectList.add(R.drawable.icon_alive_feedback_first2);
                subjectList.add(R.drawable.icon_alive_feedback_first3);
                imageView63.setImageResource(R.drawable.icon_alive_feedback_first1);
                break;
            case 22:
                textView65.setText("第二期");
                subjectList.add(R.drawable.icon_alive_feedback_second1);
                subjectList.add(R.drawable.icon_alive_feedback_second2);
                imageView63.setImageResource(R.drawable.icon_alive_feedback_first1);
                break;
            case 23:
                textView65.setText("第三期");
                subjectList.add(R.drawable.icon_alive_feedback_third1);
                subjectList.add(R.drawable.icon_alive_feedback_third2);
                imageView63.setImageResource(R.drawable.icon_alive_feedback_first1);
                break;
            case 24:
                textView65.setText("第四期");
                subjectList.add(R.drawable.icon_alive_feedback_forth1);
                subjectList.add(R.drawable.icon_alive_feedback_forth2);
                imageView63.setImageResource(R.drawable.icon_alive_feedback_first1);
                break;

            // Code 31 sets no title, so textView65 keeps whatever text the layout gives it.
            case 31:
                subjectList.add(R.drawable.icon_mirable_junior_score20241);
                imageView63.setImageResource(R.drawable.icon_mirable_junior_score2024);
                break;

            case 32:
                textView65.setText("23年高考喜报");
                subjectList.add(R.drawable.icon_mirable_junior_score20231);
                imageView63.setImageResource(R.drawable.icon_mirable_junior_score2023);
                break;

            case 33:
                textView65.setText("24年高考喜报");
                subjectList.add(R.drawable.icon_mirable_midum_score20241);
                imageView63.setImageResource(R.drawable.icon_mirable_midum_score2024);
                break;

            // Codes not listed, such as 0, 10, 19, 20 or 25, land here with an empty list and no
            // header image set.
            default:
                break;
        }
        // The adapter is built after the switch, so it receives the finished list, which is not
        // changed afterwards.
        feedbackSubjectAdapter = new FeedbackSubjectAdapter(this,subjectList,onItemClickCallback);
        recy_feedback_content.setAdapter(feedbackSubjectAdapter);
    }

    private void initImageMediumResource(int subjectType){
        // Maps codes 1–9 to indices 0–8. For example, code 5 gives index 4, which is
        // icon_feedback_subject5. It is called only from cases 1–9, so the index stays within the
        // array.
        imageView63.setImageResource(subjectTitleArray[subjectType - 1]);
    }

    //初中科目从11开始，数组中第10项起
    private void initImageJuniorResource(int subjectType){
        // Subtracts 2 because there is no slot for a code 10. For example, code 14 gives index 12,
        // which is icon_feedback_subject14, and code 18 gives 16, the last index. It is called
        // only from cases 11–18.
        imageView63.setImageResource(subjectTitleArray[subjectType - 2]);
    }

    @Override
    protected boolean getInitWechat() {
        return  true;
     }

    @Override
    public int getLayout() {
        return R.layout.activity_student_feedback_content;
    }
}
