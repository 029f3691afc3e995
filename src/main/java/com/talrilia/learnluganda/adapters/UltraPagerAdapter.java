/*
 * Pager adapter that inflates one lesson_card view per LessonCard and fills its description,
 * phrase guide and two phrase texts. The object returned from instantiateItem is the page view
 * itself. That is why isViewFromObject compares by identity and destroyItem can cast the key back
 * to a View to remove it.
 */
package com.talrilia.learnluganda.adapters;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilia.learnluganda.R;
import com.talrilia.learnluganda.models.LessonCard;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    List<LessonCard> lessonCards;

    public UltraPagerAdapter(List<LessonCard> lessonCards) {
        this.lessonCards = lessonCards;
    }

    @Override
    public int getCount() {
        return this.lessonCards.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Object instantiateItem(@NonNull  ViewGroup container, int position) {
        LessonCard lessonCard = lessonCards.get(position);
        // The view is inflated without attaching, because inflating with attach set to true would
        // return the container rather than the card.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.lesson_card, container, false);
        ((TextView)view.findViewById(R.id.card_description)).setText(lessonCard.getInfo());
        ((TextView)view.findViewById(R.id.card_phrase_guide)).setText(lessonCard.getPhraseGuide());
        ((TextView)view.findViewById(R.id.card_phrase_one)).setText(lessonCard.getPhraseOne());
        ((TextView)view.findViewById(R.id.card_phrase_two)).setText(lessonCard.getPhraseTwo());
        // The pager expects the adapter to add the page itself, and the added view is also the key
        // handed back to the pager.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }
}
