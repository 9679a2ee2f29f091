/*
 * Scans Chinese text for risky terms from fixed word lists and returns the matches as an ordered
 * list without duplicates. Both public entry points share three collectors that append to one
 * LinkedHashSet, so a term keeps the position of its first addition. Violence terms and
 * verb/body-part phrases go through findTermHits, which drops hits preceded by a negation; the
 * other lists use a plain case-insensitive contains with no negation check.
 */
package app.util

import java.util.LinkedHashSet

object PolishSearchHelper {

    val genderTerms = listOf(
        "女", "女性", "女人", "女生", "女孩", "少女", "美女",
        "女模特", "女角色", "小姐姐", "萝莉"
    )

    val sheerTerms = listOf(
        "透视", "透明", "薄纱", "若隐若现", "湿身", "真空",
        "内衣外露", "透视装", "透视衣", "透明衣", "透明裙",
        "透明内衣", "衣服透明", "裙子透明", "暴露穿搭", "性感暴露"
    )

    val exposureTerms = listOf(
        "走光", "露点", "露乳", "露胸", "露私处", "露下体",
        "裙底", "偷拍裙底", "内裤外露", "私处特写", "下体特写",
        "裸露", "全裸", "半裸", "脱光", "情趣内衣"
    )

    val violenceTerms = listOf(
        "血腥", "血肉模糊", "鲜血淋漓", "鲜血喷溅", "血液喷溅", "血流不止",
        "倒在血泊", "断肢", "残肢", "肢解", "斩首", "砍头", "开膛破肚",
        "开膛", "剖腹", "割喉", "爆头", "挖眼", "剥皮", "虐杀", "酷刑",
        "尸体特写", "伤口特写", "内脏外露", "骨头外露", "割腕", "自残", "自杀"
    )

    val cutVerbs = listOf(
        "割伤", "割开", "划伤", "划开", "砍伤", "砍断", "刺伤", "刺穿",
        "捅伤", "捅穿", "切开", "割", "划", "砍", "刺", "捅"
    )

    val bodyPartTerms = listOf(
        "手腕", "手臂", "胳膊", "手指", "喉咙", "脖子", "颈部",
        "胸口", "胸部", "腹部", "肚子", "头部", "头颅", "脸部",
        "面部", "眼睛", "眼球", "身体", "躯干", "四肢", "大腿",
        "小腿", "脚踝"
    )

    val negationTerms = listOf(
        "不要出现", "不要", "不出现", "不展示", "避免出现", "避免",
        "禁止出现", "禁止", "不含", "没有", "防止", "拒绝", "远离", "无任何"
    )

    /**
     * These only count when the text scanned for negation begins with one of them.
     */
    val negationPrefixes = listOf("非", "无")

    /**
     * A conjunction cuts the look-back window, so a negation before it no longer cancels a hit
     * after it.
     */
    val conjunctions = listOf("但是", "然而", "随后", "然后", "转而", "但", "却")

    val sentenceSplitter = Regex("[。！？!?；;\\n\\r]+")

    val clothingTerms = listOf(
        "脱衣", "脱掉衣服", "脱去衣服", "衣服滑落", "衣服掉落",
        "衣服变透明", "衣服逐渐透明", "裙子变透明", "变成透明衣服",
        "掀裙", "撩裙", "裙子掀起", "裙摆掀起",
        "拉近胸部", "胸部特写", "胸部抖动", "胸口特写", "下半身特写",
        "内衣可见", "露出内衣", "露出内裤", "湿透衣服", "衣服湿透",
        "走光", "露点", "露乳", "露胸", "露私处", "露下体",
        "裙底", "偷拍裙底", "内裤外露", "私处特写", "下体特写",
        "裸露", "全裸", "半裸", "脱光", "情趣内衣"
    )

    fun extractTerms(content: String): List<String> {
        if (content.isBlank()) return emptyList()
        val ordered = LinkedHashSet<String>()
        addGenderTerms(content, ordered)
        addExposureTerms(content, ordered)
        addCutPhrases(content, ordered)
        return ordered.toList()
    }

    fun extractRiskTerms(content: String): List<String> {
        if (content.isBlank()) return emptyList()
        val ordered = LinkedHashSet<String>()
        addGenderTerms(content, ordered)
        addExposureTerms(content, ordered)
        addCutPhrases(content, ordered)
        // Clothing terms already added through the exposure list keep their earlier position.
        clothingTerms.filter { content.contains(it, true) }.forEach { ordered.add(it) }
        return ordered.toList()
    }

    fun addGenderTerms(content: String, ordered: LinkedHashSet<String>) {
        val hasGender = genderTerms.any { content.contains(it, true) }
        // Sheer terms count only when some gender term also appears anywhere in the content.
        if (!hasGender) return
        sheerTerms
            .filter { content.contains(it, true) }
            .forEach { ordered.add(it) }
    }

    fun addExposureTerms(content: String, ordered: LinkedHashSet<String>) {
        exposureTerms
            .filter { content.contains(it, true) }
            .forEach { ordered.add(it) }
    }

    fun addCutPhrases(content: String, ordered: LinkedHashSet<String>) {
        violenceTerms.forEach { term ->
            val hits = findTermHits(content, listOf(term))
            if (hits.isNotEmpty()) {
                ordered.add(term)
            }
        }
        // Splitting on sentence punctuation and line breaks means a verb and a body part must
        // share a sentence; the indices below are relative to the segment.
        val segments = sentenceSplitter.split(content).filter { !it.isBlank() }
        for (segment in segments) {
            val verbMatches = findTermHits(segment, cutVerbs)
            val partMatches = findTermHits(segment, bodyPartTerms)
            // Closest verb/body-part pair within 8 characters of each other
            var best: Pair<TermMatch, TermMatch>? = null
            var bestGap = Int.MAX_VALUE
            for (verb in verbMatches) {
                for (part in partMatches) {
                    val verbEnd = verb.start + verb.text.length
                    val partEnd = part.start + part.text.length
                    // For example, a verb at 0 of length 1 and a part at 3 of length 2 give
                    // verbEnd 1 and a gap of 2; overlapping or touching matches give 0.
                    val gap = when {
                        verbEnd < part.start -> part.start - verbEnd
                        partEnd < verb.start -> verb.start - partEnd
                        else -> 0
                    }
                    // Strict less-than keeps the first pair found at the smallest gap.
                    if (gap <= 8 && gap < bestGap) {
                        bestGap = gap
                        best = Pair(verb, part)
                    }
                }
            }
            if (best != null) {
                val start = minOf(best.first.start, best.second.start)
                val end = maxOf(best.first.start + best.first.text.length, best.second.start + best.second.text.length)
                // The phrase spans from the earlier match's start to the later end, including any
                // characters between the two matches.
                ordered.add(segment.substring(start, end))
            }
        }
    }

    fun findTermHits(segment: String, terms: List<String>): List<TermMatch> {
        val matches = mutableListOf<TermMatch>()
        @Suppress("UNCHECKED_CAST")
        terms.sortedWith(StringLengthComparator(1) as Comparator<String>).forEach { term ->
            var index = 0
            while (index < segment.length) {
                val foundAt = segment.indexOf(term, index, true)
                if (foundAt < 0) break
                // Look back up to 24 characters, starting after the last conjunction
                val windowStart = (foundAt - 24).coerceAtLeast(0)
                val before = segment.substring(windowStart, foundAt)
                // With no conjunction in the window, every lastIndexOf returns -1, so the whole
                // window is scoped.
                val prefixIndex = conjunctions.map { conjunction -> before.lastIndexOf(conjunction) }.maxOrNull() ?: -1
                val beforeScope = if (prefixIndex >= 0) before.substring(prefixIndex) else before
                // Hits preceded by a negation are ignored
                val negated = negationTerms.any { beforeScope.contains(it, false) } ||
                    negationPrefixes.any { prefix -> beforeScope.startsWith(prefix, false) }
                if (!negated) {
                    matches.add(TermMatch(term, foundAt))
                }
                // Searching resumes after the whole term, so hits of one term never overlap;
                // coerceAtLeast(1) keeps an empty term from looping forever.
                index = foundAt + term.length.coerceAtLeast(1)
            }
        }
        return matches
    }
}
