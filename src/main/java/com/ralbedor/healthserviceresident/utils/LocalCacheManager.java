/*
 * Keeps a JSON list of MedicalCard entries for each hospital name in the "medical_cards"
 * SharedPreferences file, read and written through Gson by one shared instance.
 * addMedicalCard2LocalCache reads the current list through initLocalCache and drops any entry with
 * the same name and card number. It then appends the new entry, so adding a card again moves it to
 * the end.
 */
package com.ralbedor.healthserviceresident.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.vo.appointment.MedicalCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 按医院记住用过的诊疗卡，最近用过的在列表末尾
 */
public class LocalCacheManager {
    private static final LocalCacheManager instance = new LocalCacheManager();
    private final Gson gson = new Gson();

    private LocalCacheManager() {
    }

    public static LocalCacheManager getInstance() {
        return instance;
    }

    public void addMedicalCard2LocalCache(String name, String cardNo, String hospitalName) {
        List<MedicalCard> cards = initLocalCache(hospitalName);
        // initLocalCache returns null when nothing is stored for this hospital, so the method
        // starts from an empty list.
        if (cards == null) {
            cards = new ArrayList<>();
        }
        // Walks backwards so that removing index i does not shift entries still to be checked; a
        // null name or cardNo never matches, so in that case nothing is removed.
        for (int i = cards.size() - 1; i >= 0; i--) {
            MedicalCard card = cards.get(i);
            if (cardNo != null && cardNo.equals(card.getCardNo()) && name != null && name.equals(card.getPatientName())) {
                cards.remove(i);
            }
        }
        MedicalCard card = new MedicalCard();
        card.setPatientName(name);
        card.setCardNo(cardNo);
        cards.add(card);
        // The whole list replaces the previous value under the hospital-name key; apply() writes
        // it asynchronously.
        preferences().edit().putString(hospitalName, gson.toJson(cards)).apply();
    }

    /**
     * 该医院记住的诊疗卡，没有时返回 null
     */
    public List<MedicalCard> initLocalCache(String hospitalName) {
        return gson.fromJson(preferences().getString(hospitalName, null), new TypeToken<List<MedicalCard>>() {}.getType());
    }

    private SharedPreferences preferences() {
        return MyApplication.newInstance().getSharedPreferences("medical_cards", Context.MODE_PRIVATE);
    }
}
