/*
 * Reads the tutorial message script for a guide type from a bundled JSON asset and parses each
 * array element into a ShortsTutorialMessage. Nothing is cached, so every call rereads and
 * reparses the asset.
 */
package app.shorts.content

import app.image.ForumMessageParser
import joyguide.ShortsEditorJoyGuideType
import app.util.AppUtils
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage
import org.json.JSONArray

object ShortsTutorialRepository {

    // ================================================================
    // ✅ JSON 로더
    // ================================================================
    fun loadTutorialMessages(guideType: ShortsEditorJoyGuideType): List<ShortsTutorialMessage> {
        // Used as an expression, this when must cover every guide type, so a new type needs its
        // own asset path here.
        val tutorialPath = when(guideType) {
            ShortsEditorJoyGuideType.WELCOME_SHORTS -> "shorts/tutorial/welcome_shorts.json"
            ShortsEditorJoyGuideType.HOW_TO_GEN_AI_ON_SHORTS -> "shorts/tutorial/how_to_gen_ai_on_shorts.json"
        }

        val jsonScenarioStr = AppUtils.readAssetText(tutorialPath)
        val result = mutableListOf<ShortsTutorialMessage>()
        // Empty asset text returns an empty list, and elements the parser rejects are skipped
        // while the rest keep their array order.
        if(jsonScenarioStr.isNotEmpty()) {
            val root = JSONArray(jsonScenarioStr)
            for (i in 0 until root.length()) {
                val jsonObj = root.getJSONObject(i)
                val tutorialMessage = ForumMessageParser.parseTutorialMessage(jsonObj.toString())
                if(tutorialMessage != null) result.add(tutorialMessage)
            }
        }

        return result
    }
}
