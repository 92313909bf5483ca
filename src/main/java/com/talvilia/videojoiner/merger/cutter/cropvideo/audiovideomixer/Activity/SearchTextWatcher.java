/*
 * Filters AudioSelectActivity's audio list as the search text changes. Each change rebuilds
 * allAudios from filteredAudios, keeping the models whose name contains the typed text with case
 * ignored, and tells the adapter to redraw. Only onTextChanged changes anything; the other two
 * callbacks just log.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.AudioModel;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class SearchTextWatcher implements TextWatcher {
    final AudioSelectActivity activity;

    SearchTextWatcher(AudioSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.e("asdsahdjsahdsa", " ====afterTextChanged ");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Log.e("asdsahdjsahdsa", " ==== beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.e("asdsahdjsahdsa", " ====onTextChanged ");
        // Filtering always starts from filteredAudios, not from the current allAudios, so deleting
        // characters widens the result again. For example, typing rock keeps both Rock Anthem and
        // Hard ROCK.
        List collect = this.activity.filteredAudios.stream().filter(new SearchFilterPredicate(charSequence)).collect(Collectors.toList());
        this.activity.allAudios.clear();
        this.activity.allAudios.addAll(collect);
        this.activity.audioAdapter.notifyDataSetChanged();
    }

    private static class SearchFilterPredicate implements Predicate<AudioModel> {

        private final CharSequence charSequence;

        SearchFilterPredicate(CharSequence charSequence) {
            this.charSequence = charSequence;
        }

        @Override
        public boolean test(AudioModel model) {
            // Both the name and the query are lowercased with the default locale before the
            // containment check.
            return model.getaName().toLowerCase().contains(charSequence.toString().toLowerCase());
        }
    }
}
