/*
 * Binds a list of Lesson objects into RecyclerView rows, each showing the title and a "Lesson N:"
 * label. Tapping a row opens LessonActivity with that lesson serialized to JSON under the "lesson"
 * extra. Lesson ids are not read from the data but assigned here during binding from the row
 * position, so a lesson only carries its id once its row has been bound.
 */
package com.talrilia.learnluganda.adapters;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrilia.learnluganda.R;
import com.talrilia.learnluganda.models.Lesson;
import com.talrilia.learnluganda.views.LessonActivity;

import java.util.List;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.LessonViewHolder> {

    List<Lesson> lessons;

    public LessonListAdapter(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_main_list_item, viewGroup, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder lessonViewHolder, final int position) {
        final Lesson lesson = lessons.get(position);
        lessonViewHolder.title.setText(lesson.getTitle());
        // Ids are 1-based, so position 0 becomes id 1 and shows "Lesson 1:". The id is set before
        // the click handler serializes the lesson, so the JSON extra carries this id.
        lesson.setId(position + 1);
        lessonViewHolder.number.setText("Lesson "+ lesson.getId() +":");
        lessonViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), LessonActivity.class);

                // The whole lesson, including the id set above, travels as one JSON string under
                // the key "lesson".
                intent.putExtra("lesson", new Gson().toJson(lesson));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.lessons.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row reuses them
     * instead of searching the layout again.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder{

        TextView title, number;
        ImageView imageView;
        ConstraintLayout layout;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.list_item_title);
            number = itemView.findViewById(R.id.list_item_number);
            imageView = itemView.findViewById(R.id.list_item_image);
            layout = itemView.findViewById(R.id.list_item_layout);
        }
    }
}
