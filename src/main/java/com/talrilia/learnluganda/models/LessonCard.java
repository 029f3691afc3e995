/*
 * Plain holder for one card's four strings: each starts null and changes only through its own
 * setter, so a getter returns null for any part that was never set.
 */
package com.talrilia.learnluganda.models;

/**
 * One page of a lesson: its info, and optionally a phrase pair with a guide.
 */
public class LessonCard {

    String info, phraseGuide, phraseOne, phraseTwo;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPhraseGuide() {
        return phraseGuide;
    }

    public void setPhraseGuide(String phraseGuide) {
        this.phraseGuide = phraseGuide;
    }

    public String getPhraseOne() {
        return phraseOne;
    }

    public void setPhraseOne(String phraseOne) {
        this.phraseOne = phraseOne;
    }

    public String getPhraseTwo() {
        return phraseTwo;
    }

    public void setPhraseTwo(String phraseTwo) {
        this.phraseTwo = phraseTwo;
    }
}
