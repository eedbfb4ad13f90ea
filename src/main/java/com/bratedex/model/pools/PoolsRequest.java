/*
 * Holds filter values for a pool query: free text, source and target language, country code, and
 * optional interpreting, subtitling and game-localization criteria typed by the imported
 * interpreters, subtitlers and gameLocalizers classes. Every field is public and starts null, so
 * any criterion that is not set stays null.
 */
package com.bratedex.model.pools;

import com.bratedex.model.pools.gameLocalizers.GameGenre;
import com.bratedex.model.pools.gameLocalizers.GameLocalizeService;
import com.bratedex.model.pools.gameLocalizers.GamePlatform;
import com.bratedex.model.pools.interpreters.InterpretingModality;
import com.bratedex.model.pools.interpreters.InterpretingMode;
import com.bratedex.model.pools.subtitlers.SubtitleService;

public class PoolsRequest {
    public String text;
	public String source_lang;
    public String target_lang;
	public String country_code;

    public InterpretingModality interpreting_modality;
    public InterpretingMode interpreting_mode;
    public SubtitleService subtitlersService;
    public GamePlatform platform;
    public GameGenre genre;
    public GameLocalizeService localizeService;
}
