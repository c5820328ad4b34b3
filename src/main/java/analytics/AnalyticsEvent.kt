/*
 * Turns a call with any mix of named arguments into an event name plus a flat map of string
 * parameters. The init block converts each non-null argument with toString and stores it under a
 * snake_case key, in the order listed; arguments that share a key are tried in order and the first
 * non-null one wins. The setters then add or overwrite single keys and return the same event, so
 * calls can be chained before Analytics sends it.
 */
package analytics

/**
 * One analytics event: its name and the parameters that were set. Screens build it with the named
 * fields they report; [Analytics] hands it to Firebase through AnalyticsLogger.
 */
class AnalyticsEvent(
    id: Any? = null,
    central: Any? = null,
    eventName: Any? = null,
    name: Any? = null,
    event: Any? = null,
    event_type: Any? = null,
    eventType: Any? = null,
    action: Any? = null,
    actionType: Any? = null,
    type: Any? = null,
    value: Any? = null,
    source: Any? = null,
    position: Any? = null,
    positionId: Any? = null,
    tab: Any? = null,
    tabId: Any? = null,
    tabName: Any? = null,
    text1: Any? = null,
    page: Any? = null,
    pageId: Any? = null,
    fromPage: Any? = null,
    openType: Any? = null,
    articleId: Any? = null,
    columId: Any? = null,
    contentId: Any? = null,
    totalPostsId: Any? = null,
    routine: Any? = null,
    looks: Any? = null,
    looks_type: Any? = null,
    looksScore: Any? = null,
    showIndex: Any? = null,
    button_type: Any? = null,
    step: Any? = null,
    topic_state: Any? = null,
    topic_countdown_state: Any? = null,
    question_order: Any? = null,
    area: Any? = null,
    clickObj: Any? = null,
    imgGenerate: Any? = null,
    associatedObj: Any? = null,
    what: Any? = null,
) {
    /**
     * Insertion-ordered, so parameters keep the order of the key list below, followed by any keys
     * the setters add later; a null argument leaves no entry at all.
     */
    val params = linkedMapOf<String, Any?>()

    init {
        // Example: AnalyticsEvent(tabId = 3, tabName = "home") stores tab = "3", because tabId
        // comes before tabName in the elvis chain and tabName is dropped.
        mapOf(
            "id" to id, "central" to central, "event_type" to (event_type ?: eventType), "action" to action,
            "action_type" to actionType, "type" to type, "value" to value, "source" to source,
            "position" to (position ?: positionId), "tab" to (tab ?: tabId ?: tabName), "text1" to text1,
            "page" to (page ?: pageId ?: fromPage), "open_type" to openType, "article_id" to articleId,
            "colum_id" to columId, "content_id" to (contentId ?: totalPostsId), "routine" to routine,
            "looks" to (looks ?: looks_type), "looks_score" to looksScore, "show_index" to showIndex,
            "button_type" to button_type, "step" to step, "topic_state" to topic_state,
            "topic_countdown_state" to topic_countdown_state, "question_order" to question_order,
            "area" to area, "click_obj" to clickObj, "img_generate" to imgGenerate,
            "associated_obj" to associatedObj, "what" to what,
        ).forEach { (k, v) -> if (v != null) params[k] = v.toString() }
    }

    /** The event's name: the first of the name fields that was given. */
    var eventName: String = (eventName ?: name ?: event ?: event_type ?: eventType ?: action ?: area ?: columId ?: what ?: "event").toString()

    fun setId(id: String) = apply { params["id"] = id }

    fun setCentral(central: String) = apply { params["central"] = central }

    /**
     * The stab and function keys are filled only through these setters; the constructor never sets
     * them.
     */
    fun setStab(stab: String) = apply { params["stab"] = stab }

    fun setSource(source: String) = apply { params["source"] = source }

    fun putValue(value: String) = apply { params["value"] = value }

    /**
     * Writes the same key as putValue, so it replaces any value passed to the constructor.
     */
    fun setValue(value: String) = putValue(value)

    fun setFunction(function: String) = apply { params["function"] = function }

    override fun toString() = "AnalyticsEvent($eventName, $params)"
}
