/*
 * Stores TmCard lists for each hospital name as Gson JSON in the "tm_cards" SharedPreferences file
 * and offers create, update and delete through one shared instance. Each operation reads the list
 * with getTmCards, finds a card by treatmentId through indexOf, changes the list and persists it
 * with save. It then reports success or failure to the listener before returning. When the created
 * or updated card is flagged default, save clears the flag on every other card of that hospital.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.comm.HandleResult;
import com.ralbedor.healthserviceresident.listener.tcm.UpdateTmCardRepositoryListener;
import com.ralbedor.healthserviceresident.po.tmcard.TmCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 按医院保存的就诊卡（SharedPreferences 中的 JSON 列表）；每家医院至多一张默认卡
 */
public class TmCardManager {
    private static final TmCardManager instance = new TmCardManager();
    private final Gson gson = new Gson();

    private TmCardManager() {
    }

    public static TmCardManager getInstance() {
        return instance;
    }

    public void createTmCard(String hospitalName, TmCard tmCard, UpdateTmCardRepositoryListener listener) {
        List<TmCard> cards = getTmCards(hospitalName);
        // Creating a card whose treatmentId already exists fails without writing anything.
        if (indexOf(cards, tmCard) >= 0) {
            listener.updateTmCardFinished(new HandleResult(false));
            return;
        }
        cards.add(tmCard);
        save(hospitalName, cards, tmCard);
        listener.updateTmCardFinished(new HandleResult(true));
    }

    public void updateTmCard(String hospitalName, TmCard tmCard, UpdateTmCardRepositoryListener listener) {
        List<TmCard> cards = getTmCards(hospitalName);
        int index = indexOf(cards, tmCard);
        if (index < 0) {
            listener.updateTmCardFinished(new HandleResult(false));
            return;
        }
        // Replaces the stored entry in place, so the card keeps its position in the list.
        cards.set(index, tmCard);
        save(hospitalName, cards, tmCard);
        listener.updateTmCardFinished(new HandleResult(true));
    }

    public void deleteTmCard(String hospitalName, TmCard tmCard, UpdateTmCardRepositoryListener listener) {
        List<TmCard> cards = getTmCards(hospitalName);
        int index = indexOf(cards, tmCard);
        if (index < 0) {
            listener.updateTmCardFinished(new HandleResult(false));
            return;
        }
        cards.remove(index);
        // Passing null leaves the default flags untouched, so deleting the default card leaves the
        // hospital with no default.
        save(hospitalName, cards, null);
        listener.updateTmCardFinished(new HandleResult(true));
    }

    /**
     * 该医院已保存的就诊卡
     */
    public List<TmCard> getTmCards(String hospitalName) {
        List<TmCard> cards = gson.fromJson(preferences().getString(hospitalName, null), new TypeToken<List<TmCard>>() {}.getType());
        // Missing data yields a new mutable list, so create can add to it directly; nothing is
        // written until save.
        return cards == null ? new ArrayList<TmCard>() : cards;
    }

    private int indexOf(List<TmCard> cards, TmCard tmCard) {
        for (int i = 0; i < cards.size(); i++) {
            // Cards match by treatmentId alone; the stored card's id is dereferenced, so each
            // stored card needs a non-null treatmentId.
            if (cards.get(i).getTreatmentId().equals(tmCard.getTreatmentId())) {
                return i;
            }
        }
        return -1;
    }

    private void save(String hospitalName, List<TmCard> cards, TmCard changed) {
        if (changed != null && changed.isDefualt()) {
            for (TmCard card : cards) {
                // Identity comparison: changed is the same object that createTmCard or
                // updateTmCard placed in the list, so only that object keeps the flag.
                card.setDefualt(card == changed);
            }
        }
        preferences().edit().putString(hospitalName, gson.toJson(cards)).apply();
    }

    private SharedPreferences preferences() {
        return MyApplication.newInstance().getSharedPreferences("tm_cards", Context.MODE_PRIVATE);
    }
}
