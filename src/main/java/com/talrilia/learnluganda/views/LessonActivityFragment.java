/*
 * Shows one lesson as a horizontal pager of cards. On start it reads the lesson from the hosting
 * LessonActivity and subscribes itself through DataStore to that lesson's data. It then sets up
 * the pager with an empty adapter and a page indicator. When data arrives, onDataChange parses the
 * children into LessonCards and swaps in a new adapter. On stop it unsubscribes using the same
 * lesson id, and page changes tell the activity whether the last card is showing.
 */
package com.talrilia.learnluganda.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.talrilia.learnluganda.R;
import com.talrilia.learnluganda.adapters.UltraPagerAdapter;
import com.talrilia.learnluganda.data.DataStore;
import com.talrilia.learnluganda.models.Lesson;
import com.talrilia.learnluganda.models.LessonCard;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

public class LessonActivityFragment extends Fragment implements LessonContract.LessonView{

    UltraViewPager ultraViewPager;
    PagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lesson, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view just created, the same one passed in as the parameter.
        ultraViewPager = getView().findViewById(R.id.ultra_viewpager);
    }

    @Override
    public void onStart() {
        super.onStart();

        LessonActivity activity = (LessonActivity) getActivity();
        Lesson lesson = activity.getLesson();
        // Firebase delivers listener callbacks on the main thread, so onDataChange cannot replace
        // the adapter before the rest of this method has set up the pager.
        DataStore.getInstance().loadSingleLesson(this,lesson.getId());

        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        // Until data arrives the pager holds an empty adapter and has no pages.
        adapter = new UltraPagerAdapter(new ArrayList<LessonCard>(0));
        ultraViewPager.setAdapter(adapter);

        ultraViewPager.setOnPageChangeListener(new PageListener() {
            @Override
            public void onPageSelected(int position) {
                // The count comes from the pager's current adapter, so it follows the adapter
                // swapped in by onDataChange. With 4 cards, only position 3 gives true.
                boolean last = position == ultraViewPager.getAdapter().getCount() - 1;
                ((LessonActivity)getActivity()).onLastCard(last);
            }
        });

        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.colorIndicatorSelected))
                .setNormalColor(getResources().getColor(R.color.colorIndicatorNormal))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        ultraViewPager.getIndicator().build();
        // With looping off, the last index really is the end, which the last-card check relies on.
        ultraViewPager.setInfiniteLoop(false);
        ultraViewPager.disableAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The id must match the one used in onStart, or the registration made there stays
        // attached.
        DataStore.getInstance().stopSingleLesson(this, ((LessonActivity) getActivity()).getLesson().getId());
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A child whose string contains "info:" starts a new card holding the text after that
        // marker. Any other child is a phrase split on "|": two parts give phrase one and phrase
        // two, and three parts give guide, phrase one and phrase two. For example,
        // "info:Greetings" then "Oli otya|How are you" yields one card: info "Greetings", phrase
        // one "Oli otya", phrase two "How are you".
        List<LessonCard> cards  = new ArrayList<>(0);
        for (DataSnapshot child: dataSnapshot.getChildren()){
            String childValue = child.getValue().toString();
            LessonCard card;
            if (childValue.contains("info:")){
                card = new LessonCard();
                String[] value = childValue.split("info:");
                card.setInfo(value[1]);
            }else{
                // phrase entries inherit the info of the preceding card; an info-only card is replaced
                card = cards.get(cards.size() - 1);
                String tempInfo = card.getInfo();
                // A card without phrase one holds info only, so the phrase card takes its place. A
                // card that already has phrases stays, so each later phrase gets its own card with
                // the same info.
                if (card.getPhraseOne() == null){
                    cards.remove(card);
                }
                card = new LessonCard();
                String[] value = childValue.split("\\|");
                if (value.length == 2){
                    card.setInfo(tempInfo);
                    card.setPhraseOne(value[0]);
                    card.setPhraseTwo(value[1]);
                }else if (value.length == 3){
                    card.setInfo(tempInfo);
                    card.setPhraseGuide(value[0]);
                    card.setPhraseOne(value[1]);
                    card.setPhraseTwo(value[2]);
                }
            }
            cards.add(card);
        }
        // A fresh adapter is set rather than updating the old one, so the pager rebuilds all its
        // pages from the new list.
        adapter = new UltraPagerAdapter(cards);
        ultraViewPager.setAdapter(adapter);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // Load errors are only shown as a long toast, and the pager keeps whatever adapter it had.
        Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
    }
}
