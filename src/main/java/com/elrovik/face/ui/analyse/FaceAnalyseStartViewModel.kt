/*
 * Keeps a queue of numbered steps and a ChoiceQuestion of answers, and turns those answers into
 * saved result, dress and hairstyle records. initStepQueue fills the queue and creates choiceQ,
 * nextStep moves one step at a time into stepFlow, and rewindSteps can put the first steps back in
 * front of step 4. randomLooksType packs the eye, nose, lip and face answers into a 4-bit sum and
 * maps it to a looks type from 0 to 11, which then picks a layout row, score ranges and ordered
 * code lists. The three insert methods add random percentages and fit scores and pass the records
 * to Preference on the IO dispatcher.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrovik.face.ui.ChoiceQuestion
import com.elrovik.face.ui.FaceLayout
import com.elrovik.face.ui.FeatureScores
import com.elrovik.face.ui.LooksTypeValue
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.FeatureFlags
import app.data.analyse.AnalyseResult
import app.data.analyse.DressGuide
import app.data.analyse.HairstyleGuide
import java.util.LinkedList
import kotlin.math.roundToInt
import kotlin.ranges.random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * As a ViewModel, one instance keeps its queue and answers while its owner stays in scope, and its
 * viewModelScope coroutines are cancelled when it is cleared. choiceQ must exist before any method
 * that reads answers runs, set either by initStepQueue or through the choiceQuestion setter. Every
 * insert method also needs eye, nose, lip, face and file set on it, and insertAnalyseResult needs
 * gender as well. Otherwise a !! throws on the calling thread.
 */
class FaceAnalyseStartViewModel : ViewModel() {
    /**
     * A FIFO of step numbers: offer appends at the tail, poll takes from the head and offerFirst
     * pushes onto the head. initStepQueue and rewindSteps change it directly on the caller's
     * thread. nextStep takes from it inside a viewModelScope coroutine, which runs on the main
     * dispatcher.
     */
    private val stepQueue = LinkedList<Int>()
    /**
     * Starts at 0, a number never put in the queue, so a collector sees 0 until the first nextStep
     * runs. As a StateFlow it holds only the latest step, so a slow collector can miss steps in
     * between. An emit of the value it already holds reaches no collector at all.
     */
    val stepFlow = MutableStateFlow(0)
    /**
     * Assigned a new ChoiceQuestion by initStepQueue only on the path that fills an empty queue,
     * or replaced through choiceQuestion. Reading it before any assignment throws
     * UninitializedPropertyAccessException. randomLooksType, insertAnalyseResult, insertDressGuide
     * and insertHairstyleGuide all read it, and so does the choiceQuestion getter.
     */
    lateinit var choiceQ: ChoiceQuestion
    /**
     * Both the getter and the setter go straight through to choiceQ, so a ChoiceQuestion set here
     * is the one the insert methods read. A later initStepQueue call on an empty queue still
     * replaces it with a new ChoiceQuestion().
     */
    var choiceQuestion: ChoiceQuestion get() = choiceQ; set(value) { choiceQ = value }

    var currentIndex = 0
    var started = false
    var loaded = false
    var ready = false
    var saved = false
    var locked = false

    /**
     * Fills the queue with the step order once and shows the first step. With the feature flag
     * active, the steps come out as 9, 4, 5, 6, 7, 8, 10; otherwise as 1, 3, 2, 4, 5, 6, 7, 8, 10.
     * Steps leave the queue only through nextStep, so after this call the queue holds every step
     * except the first.
     */
    fun initStepQueue() {
        // A call while steps remain changes nothing: the queue, the current step and choiceQ all
        // stay as they are. Once every step has been polled the queue is empty again. A call at
        // that point refills it, emits the first step again and swaps choiceQ for a new
        // ChoiceQuestion, which drops the answers set so far.
        if (stepQueue.isEmpty()) {
            // FeatureFlags.isActive() is read only here, when the queue is filled. A change of the
            // flag afterwards does not alter the steps already queued.
            if (FeatureFlags.isActive()) {
                // The single step 9 takes the place of steps 1, 3 and 2. rewindSteps can still put
                // those three in front of step 4 later.
                stepQueue.offer(9)
            } else {
                // This is queue order, not numeric order: step 3 comes out before step 2.
                // rewindSteps restores the same 1, 3, 2 order.
                stepQueue.offer(1)
                stepQueue.offer(3)
                stepQueue.offer(2)
            }
            // Steps 4 to 8 and then 10 follow in both branches. rewindSteps looks for step 4 at
            // the head of the queue.
            stepQueue.offer(4)
            stepQueue.offer(5)
            stepQueue.offer(6)
            stepQueue.offer(7)
            stepQueue.offer(8)
            // Step 10 is last. Once it is polled the queue is empty, further nextStep calls emit
            // nothing and stepFlow stays at 10.
            stepQueue.offer(10)
            // Runs only after the steps are queued and only on this first-fill path. It replaces
            // any ChoiceQuestion given earlier through the choiceQuestion setter.
            choiceQ = ChoiceQuestion()
            // Takes the first step off the queue at once: step 9 with the flag active, step 1
            // without it.
            nextStep()
        }
    }

    /**
     * Moves one step from the head of the queue into stepFlow. On an empty queue stepFlow keeps
     * its last value. The work runs in a viewModelScope coroutine, so it never starts once the
     * ViewModel has been cleared.
     */
    fun nextStep() {
        // viewModelScope uses the main dispatcher, so the poll and the emit happen on the main
        // thread no matter which thread calls nextStep.
        viewModelScope.launch {
            // poll removes the head and returns null on an empty queue, in which case let skips
            // the emit. Each call takes at most one step.
            stepQueue.poll()?.let {
                // emit on a MutableStateFlow only sets its value and never suspends. Collectors
                // then receive the new step unless it equals the current one.
                stepFlow.emit(it)
            }
        }
    }

    // Puts steps 1, 3 and 2 back in front when step 4 is next
    fun rewindSteps() {
        // peek reads the head without removing it and returns null on an empty queue, so the block
        // runs only when step 4 is next. That is the case right after step 9 or step 2 has been
        // polled. While the 1, 3, 2 run is still pending, or once the flow is past step 4, the
        // call does nothing.
        if (stepQueue.peek() == 4) {
            stepQueue.offerFirst(2)
            stepQueue.offerFirst(3)
            stepQueue.offerFirst(1)
            // Polls step 1 at once, leaving 3, 2, 4, … in the queue. The check needs step 4 at the
            // head, so another rewind can happen only after 3 and 2 are used up again. Copies of
            // 1, 3 and 2 therefore never pile up in front of step 4.
            nextStep()
        }
    }

    /**
     * Maps the four feature answers to a looks type from 0 to 11. Each answer counts as one bit,
     * eye highest and face lowest, and the 4-bit sum picks a fixed type from the table below. No
     * random source is used, so the same answers always give the same type. A null eye, nose, lip
     * or face throws NullPointerException through !!.
     */
    fun randomLooksType(): Int {
        // Only answers of 0 and 1 keep the bits apart. Eye 2 shifted by 3 gives 16, a sum above 15
        // that falls to the else branch as type 0. Nose 2 shifted by 2 gives 8, the same sum as
        // eye 1 with nose 0.
        val eye = choiceQ.eye!! shl 3
        val nose = choiceQ.nose!! shl 2
        val lip = choiceQ.lip!! shl 1
        val face = choiceQ.face!!
        // The binary strings are used only in the log line. toString(2) keeps the zeros added by
        // the shift but no leading zeros: eye 1 prints as 1000, nose 1 as 100 and any 0 answer as
        // 0.
        val eyeStr = eye.toString(2)
        val noseStr = nose.toString(2)
        val lipStr = lip.toString(2)
        val faceStr = face.toString(2)
        // Logs on every call. insertAnalyseResult, insertDressGuide and insertHairstyleGuide each
        // call this method, so one pass through all three writes this line three times when the
        // answers stay the same.
        AppLogger.log("FaceAnalyseStartFragment", "getLooksType eye=${eyeStr} ; nose=${noseStr} ; lip=${lipStr} ; face=${faceStr}")
        // When every answer is 0 or 1 the shifted values share no bits, so this sum equals their
        // bitwise OR and lies in 0 to 15. Example: eye 1, nose 0, lip 1, face 1 gives 8 + 0 + 2 +
        // 1 = 11, a sum the table has no label for, so it falls to else as type 0.
        val sum = eye + nose + lip + face
        // Sixteen possible sums map onto twelve types. Four pairs of sums share a type: 0 and 2
        // give 5, 6 and 12 give 7, 10 and 14 give 4, and 8 and 15 give 9. Sum 11 and any sum
        // outside 0 to 15 give 0, so every type from 0 to 11 can be reached. The trailing comments
        // spell each sum as eye, nose, lip and face bits.
        return when(sum) {
            // Only face is set: 0 + 0 + 0 + 1 = 1. It is the only sum that gives type 6.
            1 -> 6 // 0001
            // Only lip is set: 2. It gives type 5, the same type as sum 0.
            2 -> 5 // 0010
            // Lip and face: 2 + 1 = 3. It is the only sum that gives type 2.
            3 -> 2 // 0011
            // Only nose: 4. It is the only sum that gives type 10.
            4 -> 10 // 0100
            // Nose, lip and face: 4 + 2 + 1 = 7. It is the only sum that gives type 8.
            7 -> 8 // 0111
            // Eye and nose: 8 + 4 = 12. It gives type 7, shared with sum 6 on the next line.
            12 -> 7 // 1100
            // Nose and lip: 4 + 2 = 6, also type 7. It is listed after 12, but every label is a
            // distinct constant, so the order of branches does not change which one matches.
            6 -> 7 // 0110
            // Eye and lip: 8 + 2 = 10. It gives type 4, shared with sum 14.
            10 -> 4 // 1010
            // Eye, nose and lip: 8 + 4 + 2 = 14. It gives type 4, the same as sum 10.
            14 -> 4 // 1110
            // Eye and face: 8 + 1 = 9. It is the only sum that gives type 3.
            9 -> 3 // 1001
            // Eye, nose and face: 8 + 4 + 1 = 13. It is the only sum that gives type 11.
            13 -> 11 // 1101
            // Only eye: 8. It gives type 9, shared with sum 15.
            8 -> 9 // 1000
            // All four set: 15, the largest sum the bit layout allows. It gives type 9, the same
            // as sum 8.
            15 -> 9 // 1111
            // Nose and face: 4 + 1 = 5. It is the only sum that gives type 1.
            5 -> 1 // 0101
            // All four answers are 0. The result is type 5, shared with sum 2, where only lip is
            // set.
            0 -> 5 // 0000
            else -> 0
        }
    }

    /**
     * Returns a fixed FaceLayout row for a looks type. Every argument lies in 0 to 11. In each row
     * the first, fourth, seventh and tenth arguments equal the index itself. insertAnalyseResult
     * copies the row's eyeIndex, eyeLeft and eyeRight and the matching nose, lip and face fields
     * into the stored result. An index outside 0 to 11, negatives included, gets row 0;
     * randomLooksType never returns such an index, so insertAnalyseResult never reaches that
     * fallback.
     */
    fun getDefaultValue(index: Int): FaceLayout {
        return when (index) {
            // Row 0 is also the else fallback below, so these values appear twice in the table.
            0 -> FaceLayout(0, 9, 11, 0, 2, 6, 0, 2, 8, 0, 6, 9)
            1 -> FaceLayout(1, 2, 10, 1, 8, 11, 1, 3, 6, 1, 0, 2)
            2 -> FaceLayout(2, 5, 8, 2, 0, 3, 2, 0, 8, 2, 3, 1)
            3 -> FaceLayout(3, 0, 9, 3, 2, 0, 3, 1, 6, 3, 1, 2)
            // Row 4 has 7 as the second argument of every triple.
            4 -> FaceLayout(4, 7, 11, 4, 7, 10, 4, 7, 0, 4, 7, 10)
            5 -> FaceLayout(5, 2, 6, 5, 2, 9, 5, 2, 8, 5, 4, 7)
            6 -> FaceLayout(6, 8, 1, 6, 2, 0, 6, 1, 3, 6, 0, 1)
            7 -> FaceLayout(7, 5, 2, 7, 4, 8, 7, 2, 4, 7, 5, 9)
            8 -> FaceLayout(8, 6, 10, 8, 1, 10, 8, 9, 2, 8, 0, 3)
            9 -> FaceLayout(9, 0, 7, 9, 2, 5, 9, 5, 7, 9, 5, 7)
            10 -> FaceLayout(10, 8, 6, 10, 8, 1, 10, 1, 3, 10, 9, 7)
            11 -> FaceLayout(11, 3, 4, 11, 1, 10, 11, 1, 3, 11, 1, 8)
            else -> FaceLayout(0, 9, 11, 0, 2, 6, 0, 2, 8, 0, 6, 9)
        }
    }

    // value1 > value2 > value3
    // value1 + value2 = 100
    fun randomValue(): LooksTypeValue {
        // The range is inclusive, so there are 19 possible values from 80 to 98. They are drawn
        // with Kotlin's default Random.
        val value1 = (80..98).random()
        // value2 is what remains up to 100, so it lies in 2 to 20.
        val value2 = 100 - value1
        // value2 times 0.7, rounded to the nearest Int. Worked example: value1 90 gives value2 10,
        // value3 7 and value4 3, returned as 90, 7, 3. At the top end, value1 98 gives value2 2; 2
        // × 0.7 = 1.4 rounds to 1, and value4 is then also 1, so the two smaller numbers tie.
        val value3 = (value2*0.7f).roundToInt()
        // Taking the rest, rather than rounding a second product, keeps value3 + value4 equal to
        // value2. The three returned numbers therefore always add up to 100.
        val value4 = value2 - value3
        // value2 itself is not returned, only the two parts it was split into.
        return LooksTypeValue(value1, value3, value4)
    }

    /**
     * Gives three attribute codes, each with a score, for a looks type. The codes are fixed per
     * type. Each score is drawn anew from its inclusive range on every call, so two calls with the
     * same type can return different numbers. Any type outside 0 to 11 gets type 0's codes and
     * ranges.
     */
    fun getFeatureScores(looksType: Int): FeatureScores {
        return when (looksType) {
            // Type 0 has the widest spread: its second and third scores can fall as low as 50 and
            // 55.
            0 -> FeatureScores(1, (95..100).random(), 2, (50..70).random(), 3, (55..75).random())
            1 -> FeatureScores(2, (95..100).random(), 3, (90..98).random(), 4, (85..98).random())
            2 -> FeatureScores(5, (90..98).random(), 6, (95..100).random(), 1, (80..98).random())
            // Type 3 draws all three scores from 98 to 100.
            3 -> FeatureScores(7, (98..100).random(), 2, (98..100).random(), 4, (98..100).random())
            4 -> FeatureScores(7, (85..100).random(), 8, (70..80).random(), 9, (65..80).random())
            5 -> FeatureScores(1, (95..99).random(), 10, (95..99).random(), 11, (95..100).random())
            6 -> FeatureScores(3, (80..95).random(), 1, (80..90).random(), 12, (80..90).random())
            // Type 7's first score, 50 to 65, is the lowest first score in the table.
            7 -> FeatureScores(11, (50..65).random(), 6, (60..75).random(), 4, (90..95).random())
            8 -> FeatureScores(12, (95..100).random(), 13, (95..99).random(), 1, (70..85).random())
            9 -> FeatureScores(1, (90..99).random(), 5, (90..99).random(), 10, (90..99).random())
            // Type 10 draws all three scores from 99 to 100, and it is the only type that uses
            // code 14.
            10 -> FeatureScores(14, (99..100).random(), 12, (99..100).random(), 3, (99..100).random())
            // Type 11's third score, 90 to 95, is its only range below 99.
            11 -> FeatureScores(2, (99..100).random(), 3, (99..100).random(), 7, (90..95).random())
            else -> FeatureScores(1, (95..100).random(), 2, (50..70).random(), 3, (55..75).random())
        }
    }

    /**
     * Builds one AnalyseResult from the answers and saves it. The looks type picks a layout row
     * and the attribute scores. Four separate randomValue draws give the eye, nose, lip and face
     * percentages, so each feature's three percentages add up to 100 on their own. Everything is
     * computed on the calling thread and only the save runs later, so a missing answer or file
     * throws here before anything is saved.
     */
    fun insertAnalyseResult() {
        // The result depends only on the current answers, so insertDressGuide and
        // insertHairstyleGuide, which call randomLooksType themselves, get the same type unless
        // the answers change in between.
        val looksType = randomLooksType()
        // randomLooksType returns only 0 to 11, so a real row is always found here and never the
        // fallback.
        val faceLayout = getDefaultValue(looksType)
        // Four independent draws. The argument list below sends value1 to the eye fields, value2
        // to nose, value3 to lip and value4 to face.
        val value1 = randomValue()
        val value2 = randomValue()
        val value3 = randomValue()
        val value4 = randomValue()
        // Scores for the same looks type. The attribute values are drawn fresh, so repeated
        // inserts can store different numbers for the same answers.
        val scores = getFeatureScores(looksType)
        // Each !! throws NullPointerException when its answer or choiceQ.file is missing, and all
        // of them are evaluated while this object is built, before the save is launched. For each
        // feature, the layout's index, left and right codes are paired with value1, value2 and
        // value3 of that feature's LooksTypeValue. insertTimeMill takes the wall-clock time of
        // this call.
        val analyseResult = AnalyseResult(
            choiceQ.file!!.absolutePath, 0L, "", "",
            gender = choiceQ.gender!!,
            eye = choiceQ.eye!!,
            nose = choiceQ.nose!!,
            lip = choiceQ.lip!!,
            face = choiceQ.face!!,
            insertTimeMill = System.currentTimeMillis(),
            looksType = looksType,
            eyeLooksType1 = faceLayout.eyeIndex,
            eyeLooksTypeValue1 = value1.value1, eyeLooksType2 = faceLayout.eyeLeft,
            eyeLooksTypeValue2 = value1.value2, eyeLooksType3 = faceLayout.eyeRight,
            eyeLooksTypeValue3 = value1.value3,
            noseLooksType1 = faceLayout.noseIndex,
            noseLooksTypeValue1 = value2.value1, noseLooksType2 = faceLayout.noseLeft,
            noseLooksTypeValue2 = value2.value2, noseLooksType3 = faceLayout.noseRight,
            noseLooksTypeValue3 = value2.value3,
            lipLooksType1 = faceLayout.lipIndex,
            lipLooksTypeValue1 = value3.value1, lipLooksType2 = faceLayout.lipLeft,
            lipLooksTypeValue2 = value3.value2, lipLooksType3 = faceLayout.lipRight,
            lipLooksTypeValue3 = value3.value3,
            faceLooksType1 = faceLayout.faceIndex,
            faceLooksTypeValue1 = value4.value1, faceLooksType2 = faceLayout.faceLeft,
            faceLooksTypeValue2 = value4.value2, faceLooksType3 = faceLayout.faceRight,
            faceLooksTypeValue3 = value4.value3,
            attributeType1 = scores.attributeType1,
            attributeTypeValue1 = scores.attributeTypeValue1,
            attributeType2 = scores.attributeType2,
            attributeTypeValue2 = scores.attributeTypeValue2,
            attributeType3 = scores.attributeType3,
            attributeTypeValue3 = scores.attributeTypeValue3)
        // The save runs on Dispatchers.IO inside viewModelScope, and the method returns without
        // waiting for it. If the ViewModel is cleared first, the coroutine is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            Preference.saveAnalyseResult(analyseResult)
        }
    }

    /**
     * Gives the score for a list position. Position 0 draws 95 to 100 and position 1 draws 88 to
     * 95, so the top code never scores below the second. Positions 5 and beyond all share 70 to 88, so
     * they can score above positions 3 and 4. Most hairstyle and dress lists are long enough to
     * reach those positions.
     */
    fun randomScore(position: Int): Int {
        // position comes from forEachIndexed in the two guide inserts, so it is never negative. A
        // negative value would fall to else anyway.
        return when (position) {
            0 -> (95..100).random()
            // 88 is shared with position 2, and 95 with position 0. Neighbouring positions can
            // therefore tie, but the lower position never scores higher.
            1 -> (88..95).random()
            2 -> (81..88).random()
            // 75 to 80 lies entirely below position 2's 81 to 88; the two ranges share no value.
            3 -> (75..80).random()
            // Position 4 tops out at 74, one below position 3's floor, so across the first five
            // positions the fit never rises from one entry to the next.
            4 -> (70..74).random()
            else -> (70..88).random()
        }
    }

    /**
     * 头发发色
     */
    fun randomHairstyle(isFemale: Boolean, skin: Int, looksType: Int): MutableList<String> {
        // A new list is built on each call. Its order is the ranking: insertHairstyleGuide stores
        // each index as order and passes it to randomScore, so the first code always gets 95 to
        // 100. Every branch adds at least five codes, so the list is never empty.
        val hairstyle = mutableListOf<String>()
        // insertHairstyleGuide passes gender == 1 here, so a null gender, or any other value,
        // takes the second branch below.
        if (isFemale) {
            // Skins 0 to 3 have their own tables. Any other value, negatives included, takes the
            // else table, which repeats skin 0's lists case for case.
            when (skin) {
                // Every looks type here gets the same seven codes, 50024 to 50030, in a different
                // order; only the ranking and the scores change with the type. With seven entries,
                // the codes at positions 5 and 6 both draw from the 70 to 88 band.
                0 -> {
                    // Twelve looks types plus an else branch that repeats type 0. randomLooksType
                    // never returns a value outside 0 to 11, so insertHairstyleGuide never reaches
                    // the else branch.
                    when (looksType) {
                        // 50024 leads and takes the top score. 50025 and 50026 close the list in
                        // the 70 to 88 band.
                        0 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50027")
                            hairstyle.add("50028")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        // Type 0's order with 50027 moved from second place to fifth.
                        1 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50027")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        // 50028 leads. 50024, which comes first in half of the types, drops to
                        // sixth place.
                        2 -> {
                            hairstyle.add("50028")
                            hairstyle.add("50025")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50027")
                            hairstyle.add("50024")
                            hairstyle.add("50026")
                        }
                        // Types 3 and 4 share this exact order, led by 50024 and then 50028.
                        3 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50030")
                            hairstyle.add("50029")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        // Same order as type 3, so both types rank and score the same codes in the
                        // same way.
                        4 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50030")
                            hairstyle.add("50029")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        // 50026 leads here, although it is last in types 0 to 4, 6 and 7.
                        5 -> {
                            hairstyle.add("50026")
                            hairstyle.add("50025")
                            hairstyle.add("50027")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                        }
                        // 50029 leads, as it also does in types 9 and 10. 50026 is last.
                        6 -> {
                            hairstyle.add("50029")
                            hairstyle.add("50025")
                            hairstyle.add("50028")
                            hairstyle.add("50030")
                            hairstyle.add("50027")
                            hairstyle.add("50024")
                            hairstyle.add("50026")
                        }
                        // Type 3's order with the fourth and fifth codes, 50030 and 50029,
                        // swapped.
                        7 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        // 50027 leads, and 50028 moves to last place, in the lowest band.
                        8 -> {
                            hairstyle.add("50027")
                            hairstyle.add("50024")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                            hairstyle.add("50028")
                        }
                        // 50029 leads and 50030 is last.
                        9 -> {
                            hairstyle.add("50029")
                            hairstyle.add("50024")
                            hairstyle.add("50027")
                            hairstyle.add("50028")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                            hairstyle.add("50030")
                        }
                        // 50029 leads again; 50027 is last and 50030 falls to fifth place.
                        10 -> {
                            hairstyle.add("50029")
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50025")
                            hairstyle.add("50030")
                            hairstyle.add("50026")
                            hairstyle.add("50027")
                        }
                        // 50024 and 50028 lead as in type 3, but 50029 drops to last.
                        11 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50026")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50029")
                        }
                        else -> {
                            // Same order as type 0.
                            hairstyle.add("50024")
                            hairstyle.add("50027")
                            hairstyle.add("50028")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                    }
                }
                // Ten codes, 50079 to 50088, in every case. Positions 5 to 9 all draw from the one
                // 70 to 88 band, so for the back half of each list the order sets only the stored
                // order.
                1 -> {
                    when (looksType) {
                        // Types 0 and 1 and the else branch all use this order, led by 50079 with
                        // 50081 last.
                        0 -> {
                            hairstyle.add("50079")
                            hairstyle.add("50084")
                            hairstyle.add("50080")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                            hairstyle.add("50082")
                            hairstyle.add("50083")
                            hairstyle.add("50081")
                        }
                        // Same order as type 0.
                        1 -> {
                            hairstyle.add("50079")
                            hairstyle.add("50084")
                            hairstyle.add("50080")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                            hairstyle.add("50082")
                            hairstyle.add("50083")
                            hairstyle.add("50081")
                        }
                        // 50086 leads. Types 5, 6 and 9 repeat this order exactly, and type 8
                        // differs only in its last two codes.
                        2 -> {
                            hairstyle.add("50086")
                            hairstyle.add("50085")
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                            hairstyle.add("50083")
                            hairstyle.add("50082")
                            hairstyle.add("50088")
                            hairstyle.add("50087")
                        }
                        // 50088 and then 50087 lead; 50079 and 50081 close the list.
                        3 -> {
                            hairstyle.add("50088")
                            hairstyle.add("50087")
                            hairstyle.add("50082")
                            hairstyle.add("50083")
                            hairstyle.add("50084")
                            hairstyle.add("50080")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                        }
                        // Type 3's order with its first two codes swapped, so 50087 leads.
                        4 -> {
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                            hairstyle.add("50082")
                            hairstyle.add("50083")
                            hairstyle.add("50084")
                            hairstyle.add("50080")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                        }
                        // Same order as type 2.
                        5 -> {
                            hairstyle.add("50086")
                            hairstyle.add("50085")
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                            hairstyle.add("50083")
                            hairstyle.add("50082")
                            hairstyle.add("50088")
                            hairstyle.add("50087")
                        }
                        // Same order as type 2.
                        6 -> {
                            hairstyle.add("50086")
                            hairstyle.add("50085")
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                            hairstyle.add("50083")
                            hairstyle.add("50082")
                            hairstyle.add("50088")
                            hairstyle.add("50087")
                        }
                        // Type 4's order with 50084 and 50079 trading fifth and ninth place.
                        7 -> {
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                            hairstyle.add("50082")
                            hairstyle.add("50083")
                            hairstyle.add("50079")
                            hairstyle.add("50080")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50084")
                            hairstyle.add("50081")
                        }
                        // Type 2's order, except that 50087 and 50088 swap at the end. Both sit in
                        // the 70 to 88 band, so only their stored order changes.
                        8 -> {
                            hairstyle.add("50086")
                            hairstyle.add("50085")
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                            hairstyle.add("50083")
                            hairstyle.add("50082")
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                        }
                        // Same order as type 2.
                        9 -> {
                            hairstyle.add("50086")
                            hairstyle.add("50085")
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                            hairstyle.add("50083")
                            hairstyle.add("50082")
                            hairstyle.add("50088")
                            hairstyle.add("50087")
                        }
                        // 50080 leads, with 50087 and 50088 last.
                        10 -> {
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50079")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50081")
                            hairstyle.add("50083")
                            hairstyle.add("50082")
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                        }
                        // 50087 and 50088 lead as in type 4. 50085 and 50086, which come right
                        // after 50087 in type 8, are last here.
                        11 -> {
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                            hairstyle.add("50082")
                            hairstyle.add("50080")
                            hairstyle.add("50084")
                            hairstyle.add("50083")
                            hairstyle.add("50079")
                            hairstyle.add("50081")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                        }
                        else -> {
                            // Same order as type 0.
                            hairstyle.add("50079")
                            hairstyle.add("50084")
                            hairstyle.add("50080")
                            hairstyle.add("50085")
                            hairstyle.add("50086")
                            hairstyle.add("50087")
                            hairstyle.add("50088")
                            hairstyle.add("50082")
                            hairstyle.add("50083")
                            hairstyle.add("50081")
                        }
                    }
                }
                // Ten codes, 50119 to 50128. Every order ends with 50121 and then 50127, so those
                // two always draw from the 70 to 88 band.
                2 -> {
                    when (looksType) {
                        // Shared with the else branch: 50122 leads and 50128 is third.
                        0 -> {
                            hairstyle.add("50122")
                            hairstyle.add("50123")
                            hairstyle.add("50128")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // 50123 leads and 50128 moves to fifth place.
                        1 -> {
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50128")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // 50128 leads, followed by 50119. Types 5, 6, 8 and 9 repeat this order
                        // exactly.
                        2 -> {
                            hairstyle.add("50128")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50120")
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Types 3 and 4 share this order, with 50128 down in eighth place.
                        3 -> {
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50128")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Same order as type 3.
                        4 -> {
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50128")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Same order as type 2.
                        5 -> {
                            hairstyle.add("50128")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50120")
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Same order as type 2.
                        6 -> {
                            hairstyle.add("50128")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50120")
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // 50119 leads. From fifth place on, the order matches type 3.
                        7 -> {
                            hairstyle.add("50119")
                            hairstyle.add("50120")
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50128")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Same order as type 2.
                        8 -> {
                            hairstyle.add("50128")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50120")
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Same order as type 2.
                        9 -> {
                            hairstyle.add("50128")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50120")
                            hairstyle.add("50123")
                            hairstyle.add("50122")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // 50123 and then 50128 lead. After those two, the order follows type 0
                        // with both codes taken out.
                        10 -> {
                            hairstyle.add("50123")
                            hairstyle.add("50128")
                            hairstyle.add("50122")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        // Type 3's order with its first two codes swapped, so 50122 leads.
                        11 -> {
                            hairstyle.add("50122")
                            hairstyle.add("50123")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50128")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                        else -> {
                            // Same order as type 0.
                            hairstyle.add("50122")
                            hairstyle.add("50123")
                            hairstyle.add("50128")
                            hairstyle.add("50120")
                            hairstyle.add("50119")
                            hairstyle.add("50125")
                            hairstyle.add("50124")
                            hairstyle.add("50126")
                            hairstyle.add("50121")
                            hairstyle.add("50127")
                        }
                    }
                }
                // Ten codes, 50099 to 50108. Every order ends with 50101, 50106, 50099, so 50099
                // always ranks last.
                3 -> {
                    when (looksType) {
                        // Shared with the else branch: 50108 leads and 50104 is fourth.
                        0 -> {
                            hairstyle.add("50108")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50104")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Type 3's order with its first two codes swapped, so 50103 leads.
                        1 -> {
                            hairstyle.add("50103")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50104")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // 50104 leads. Types 5, 6, 8 and 9 repeat this order exactly.
                        2 -> {
                            hairstyle.add("50104")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Types 3, 4 and 11 share this order, led by 50102 and then 50103.
                        3 -> {
                            hairstyle.add("50102")
                            hairstyle.add("50103")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50104")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Same order as type 3.
                        4 -> {
                            hairstyle.add("50102")
                            hairstyle.add("50103")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50104")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Same order as type 2.
                        5 -> {
                            hairstyle.add("50104")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Same order as type 2.
                        6 -> {
                            hairstyle.add("50104")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Type 3's order with 50103 and 50107 swapped in second and third place.
                        7 -> {
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50103")
                            hairstyle.add("50108")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50104")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Same order as type 2.
                        8 -> {
                            hairstyle.add("50104")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Same order as type 2.
                        9 -> {
                            hairstyle.add("50104")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Type 2's order with 50104 and 50107 swapped, so 50107 leads.
                        10 -> {
                            hairstyle.add("50107")
                            hairstyle.add("50102")
                            hairstyle.add("50104")
                            hairstyle.add("50108")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        // Same order as type 3.
                        11 -> {
                            hairstyle.add("50102")
                            hairstyle.add("50103")
                            hairstyle.add("50107")
                            hairstyle.add("50108")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50104")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                        else -> {
                            // Same order as type 0.
                            hairstyle.add("50108")
                            hairstyle.add("50102")
                            hairstyle.add("50107")
                            hairstyle.add("50104")
                            hairstyle.add("50103")
                            hairstyle.add("50100")
                            hairstyle.add("50105")
                            hairstyle.add("50101")
                            hairstyle.add("50106")
                            hairstyle.add("50099")
                        }
                    }
                }
                else -> {
                    // Any skin outside 0 to 3 lands here. Each looks type below lists the same
                    // seven codes, in the same order, as the skin 0 table.
                    when (looksType) {
                        0 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50027")
                            hairstyle.add("50028")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        1 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50027")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        2 -> {
                            hairstyle.add("50028")
                            hairstyle.add("50025")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50027")
                            hairstyle.add("50024")
                            hairstyle.add("50026")
                        }
                        3 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50030")
                            hairstyle.add("50029")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        4 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50030")
                            hairstyle.add("50029")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        5 -> {
                            hairstyle.add("50026")
                            hairstyle.add("50025")
                            hairstyle.add("50027")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                        }
                        6 -> {
                            hairstyle.add("50029")
                            hairstyle.add("50025")
                            hairstyle.add("50028")
                            hairstyle.add("50030")
                            hairstyle.add("50027")
                            hairstyle.add("50024")
                            hairstyle.add("50026")
                        }
                        7 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                        8 -> {
                            hairstyle.add("50027")
                            hairstyle.add("50024")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                            hairstyle.add("50028")
                        }
                        9 -> {
                            hairstyle.add("50029")
                            hairstyle.add("50024")
                            hairstyle.add("50027")
                            hairstyle.add("50028")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                            hairstyle.add("50030")
                        }
                        10 -> {
                            hairstyle.add("50029")
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50025")
                            hairstyle.add("50030")
                            hairstyle.add("50026")
                            hairstyle.add("50027")
                        }
                        11 -> {
                            hairstyle.add("50024")
                            hairstyle.add("50028")
                            hairstyle.add("50027")
                            hairstyle.add("50026")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50029")
                        }
                        else -> {
                            hairstyle.add("50024")
                            hairstyle.add("50027")
                            hairstyle.add("50028")
                            hairstyle.add("50029")
                            hairstyle.add("50030")
                            hairstyle.add("50025")
                            hairstyle.add("50026")
                        }
                    }
                }
            }
        } else {
            // The male tables, keyed by skin as above. The else table again repeats skin 0 case
            // for case.
            when (skin) {
                // Five codes, 50031 to 50035, for every looks type. With only five entries, every
                // fit comes from the first five randomScore bands, so the fit never rises from one
                // entry to the next. Types 8 to 11 repeat the orders of types 0 to 3.
                0 -> {
                    when (looksType) {
                        // 50032 leads. Type 8 and the else branch share this order, and 50034 is
                        // last, as it is in most types.
                        0 -> {
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                        // 50031 leads; type 9 repeats this order.
                        1 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50034")
                        }
                        // 50035 leads; type 10 repeats this order.
                        2 -> {
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50034")
                        }
                        // 50031 leads with 50034 second. Type 11 repeats this order, which is one
                        // of the three where 50034 is not last.
                        3 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                            hairstyle.add("50035")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                        }
                        // 50032 and then 50031 lead.
                        4 -> {
                            hairstyle.add("50032")
                            hairstyle.add("50031")
                            hairstyle.add("50035")
                            hairstyle.add("50033")
                            hairstyle.add("50034")
                        }
                        // 50031 and then 50035 lead.
                        5 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50035")
                            hairstyle.add("50033")
                            hairstyle.add("50032")
                            hairstyle.add("50034")
                        }
                        // 50035 and then 50033 lead.
                        6 -> {
                            hairstyle.add("50035")
                            hairstyle.add("50033")
                            hairstyle.add("50032")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                        // 50033 leads and 50031 drops to last; this is the only type where it
                        // does.
                        7 -> {
                            hairstyle.add("50033")
                            hairstyle.add("50032")
                            hairstyle.add("50035")
                            hairstyle.add("50034")
                            hairstyle.add("50031")
                        }
                        // Same order as type 0.
                        8 -> {
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                        // Same order as type 1.
                        9 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50034")
                        }
                        // Same order as type 2.
                        10 -> {
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50034")
                        }
                        // Same order as type 3.
                        11 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                            hairstyle.add("50035")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                        }
                        else -> {
                            // Same order as type 0.
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                    }
                }
                // Five codes, 50129 to 50133, in only two orders. Types 0 to 5 and the else branch
                // use ascending order; types 6 to 11 put 50133 and 50132 first.
                1 -> {
                    when (looksType) {
                        // Ascending order, repeated by types 1 to 5 and the else branch.
                        0 -> {
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                        1 -> {
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                        2 -> {
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                        3 -> {
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                        4 -> {
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                        5 -> {
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                        // 50133 and 50132 move to the front and the rest stay ascending. Types 7
                        // to 11 repeat this order.
                        6 -> {
                            hairstyle.add("50133")
                            hairstyle.add("50132")
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                        }
                        7 -> {
                            hairstyle.add("50133")
                            hairstyle.add("50132")
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                        }
                        8 -> {
                            hairstyle.add("50133")
                            hairstyle.add("50132")
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                        }
                        9 -> {
                            hairstyle.add("50133")
                            hairstyle.add("50132")
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                        }
                        10 -> {
                            hairstyle.add("50133")
                            hairstyle.add("50132")
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                        }
                        11 -> {
                            hairstyle.add("50133")
                            hairstyle.add("50132")
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                        }
                        else -> {
                            // Same ascending order as types 0 to 5.
                            hairstyle.add("50129")
                            hairstyle.add("50130")
                            hairstyle.add("50131")
                            hairstyle.add("50132")
                            hairstyle.add("50133")
                        }
                    }
                }
                // Five codes, 50139 and 50141 to 50144, in two orders. Types 0 to 5 and else use
                // the order listed; types 6 to 11 use a rotated order in which 50142 leads. 50139
                // also appears in the skin 3 table.
                2 -> {
                    when (looksType) {
                        // Order shared by types 1 to 5 and the else branch.
                        0 -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                        1 -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                        2 -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                        3 -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                        4 -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                        5 -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                        // 50142, 50143 and 50144 move ahead of 50139 and 50141. Types 7 to 11
                        // repeat this order.
                        6 -> {
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                        }
                        7 -> {
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                        }
                        8 -> {
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                        }
                        9 -> {
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                        }
                        10 -> {
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                        }
                        11 -> {
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                        }
                        else -> {
                            hairstyle.add("50139")
                            hairstyle.add("50141")
                            hairstyle.add("50142")
                            hairstyle.add("50143")
                            hairstyle.add("50144")
                        }
                    }
                }
                // Six codes, 50134 to 50139. This is the only male hairstyle table whose lists
                // reach position 5 and its 70 to 88 band.
                3 -> {
                    when (looksType) {
                        // Ascending order, shared by types 1 to 5 and the else branch.
                        0 -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                        1 -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                        2 -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                        3 -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                        4 -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                        5 -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                        // The three highest codes, 50137 to 50139, move to the front. Types 7 to
                        // 11 repeat this order.
                        6 -> {
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                        }
                        7 -> {
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                        }
                        8 -> {
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                        }
                        9 -> {
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                        }
                        10 -> {
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                        }
                        11 -> {
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                        }
                        else -> {
                            hairstyle.add("50134")
                            hairstyle.add("50135")
                            hairstyle.add("50136")
                            hairstyle.add("50137")
                            hairstyle.add("50138")
                            hairstyle.add("50139")
                        }
                    }
                }
                else -> {
                    // Same lists as the skin 0 table, case for case.
                    when (looksType) {
                        0 -> {
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                        1 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50034")
                        }
                        2 -> {
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50034")
                        }
                        3 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                            hairstyle.add("50035")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                        }
                        4 -> {
                            hairstyle.add("50032")
                            hairstyle.add("50031")
                            hairstyle.add("50035")
                            hairstyle.add("50033")
                            hairstyle.add("50034")
                        }
                        5 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50035")
                            hairstyle.add("50033")
                            hairstyle.add("50032")
                            hairstyle.add("50034")
                        }
                        6 -> {
                            hairstyle.add("50035")
                            hairstyle.add("50033")
                            hairstyle.add("50032")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                        7 -> {
                            hairstyle.add("50033")
                            hairstyle.add("50032")
                            hairstyle.add("50035")
                            hairstyle.add("50034")
                            hairstyle.add("50031")
                        }
                        8 -> {
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                        9 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50034")
                        }
                        10 -> {
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50034")
                        }
                        11 -> {
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                            hairstyle.add("50035")
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                        }
                        else -> {
                            hairstyle.add("50032")
                            hairstyle.add("50033")
                            hairstyle.add("50035")
                            hairstyle.add("50031")
                            hairstyle.add("50034")
                        }
                    }
                }
            }
        }
        // A new MutableList on every call, so the caller can change it without affecting anything
        // else.
        return hairstyle
    }

    /**
     * 服饰配色
     */
    fun randomDress(isFemale: Boolean, skin: Int, looksType: Int): MutableList<String> {
        // A new list is built on each call. As in randomHairstyle, each code's index becomes its
        // stored order and picks its randomScore band, so the first entry gets 95 to 100. Every
        // branch adds at least five codes. Most lists here are much longer, and every entry from
        // index 5 on draws from the same 70 to 88 band, so reordering those entries changes only
        // the stored order.
        val dress = mutableListOf<String>()
        // insertDressGuide passes gender == 1, so a null gender uses the male tables.
        if (isFemale) {
            // Skins 0 to 3 have their own tables. Any other value falls to the else table, which
            // repeats skin 0 case for case.
            when (skin) {
                // Eighteen codes in every case: an eleven-code head whose order changes with the
                // looks type, then a seven-code tail from 50162 to 50296. The tail runs ascending
                // for types 0 to 5 and else, and descending for types 6 to 11. 50009 closes the
                // head in every case, so it always sits at index 10.
                0 -> {
                    when (looksType) {
                        // Shared with the else branch: 50054 leads and the tail runs ascending.
                        0 -> {
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50071")
                            dress.add("50052")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50015")
                            dress.add("50009")
                            // The seven-code tail starts here at index 11. It lies well past
                            // position 5, so its order never changes which score band an entry
                            // gets.
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        // 50050 leads, with 50054 and 50011 next.
                        1 -> {
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50052")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        // Type 1's head with 50052 moved to the front.
                        2 -> {
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        // 50062 leads; the head ends with 50015, 50010, 50016, 50009.
                        3 -> {
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50015")
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        // Types 4 and 5 share this order. It differs from type 3 only in 50016 and
                        // 50010 trading places.
                        4 -> {
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50015")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        // Same order as type 4.
                        5 -> {
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50015")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        // Type 5's head with 50015 moved to the front. From here on, the tail runs
                        // in descending order.
                        6 -> {
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50009")
                            // The same tail, now from 50296 down to 50162. Every tail position
                            // draws from 70 to 88, so only the stored order differs from types 0
                            // to 5.
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        // Type 6's head with 50016 moved to the front.
                        7 -> {
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        // Type 7's head with 50010 moved to the front. Types 9 and 10 repeat this
                        // order.
                        8 -> {
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        // Same order as type 8.
                        9 -> {
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        // Same order as type 8.
                        10 -> {
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        // Type 8's head with 50069 moved to the front.
                        11 -> {
                            dress.add("50069")
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50071")
                            dress.add("50052")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50015")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                    }
                }
                // Twenty-seven codes: a fifteen-code head made of 50050, 50054, 50062, 50091,
                // 50111 and the run 50069 to 50078, then a twelve-code tail from 50162 to 50296.
                // The tail is ascending for types 0 to 5 and else, and descending for types 6 to
                // 11.
                1 -> {
                    when (looksType) {
                        // Shared with the else branch: the run from 50069 leads, with 50111 placed
                        // after 50071, and 50050, 50062, 50054, 50091 close the head.
                        0 -> {
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50050")
                            dress.add("50062")
                            dress.add("50054")
                            dress.add("50091")
                            // The tail starts at index 15.
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50050 leads, ahead of the run from 50069; 50054, 50062 and 50091 close
                        // the head.
                        1 -> {
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50091")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50054 and then 50050 lead; 50091 and 50062 close the head.
                        2 -> {
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50091")
                            dress.add("50062")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // Type 2's head with 50062 moved to the front.
                        3 -> {
                            dress.add("50062")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50091")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // Type 3's head with 50091 moved to the front, so the run from 50069 ends
                        // the head.
                        4 -> {
                            dress.add("50091")
                            dress.add("50062")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // From here to type 11, each type pulls one more code of the run from
                        // 50078 downward ahead of 50069, 50070, 50071 and 50111: 50078 alone here,
                        // up to 50078 through 50072 by type 11. Here 50054 leads.
                        5 -> {
                            dress.add("50054")
                            dress.add("50091")
                            dress.add("50062")
                            dress.add("50050")
                            dress.add("50078")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50078 and 50077 now come before 50069, and the tail switches to
                        // descending.
                        6 -> {
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50091")
                            dress.add("50078")
                            dress.add("50050")
                            dress.add("50077")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            // Descending tail, as in every type from 6 to 11.
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50078 to 50076 are pulled forward, and 50062 leads.
                        7 -> {
                            dress.add("50062")
                            dress.add("50054")
                            dress.add("50078")
                            dress.add("50091")
                            dress.add("50077")
                            dress.add("50050")
                            dress.add("50076")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50078 to 50075 are pulled forward, and 50091 leads.
                        8 -> {
                            dress.add("50091")
                            dress.add("50078")
                            dress.add("50054")
                            dress.add("50077")
                            dress.add("50062")
                            dress.add("50076")
                            dress.add("50050")
                            dress.add("50075")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50078 to 50074 are pulled forward, and 50078 itself leads.
                        9 -> {
                            dress.add("50078")
                            dress.add("50091")
                            dress.add("50077")
                            dress.add("50054")
                            dress.add("50076")
                            dress.add("50062")
                            dress.add("50075")
                            dress.add("50050")
                            dress.add("50074")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50078 to 50073 are pulled forward, and 50091 leads again.
                        10 -> {
                            dress.add("50091")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50076")
                            dress.add("50054")
                            dress.add("50075")
                            dress.add("50062")
                            dress.add("50074")
                            dress.add("50050")
                            dress.add("50073")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // The whole run from 50078 down to 50072 is pulled forward and 50077
                        // leads. 50069, 50070, 50071 and 50111 close the head.
                        11 -> {
                            dress.add("50077")
                            dress.add("50091")
                            dress.add("50076")
                            dress.add("50078")
                            dress.add("50075")
                            dress.add("50054")
                            dress.add("50074")
                            dress.add("50062")
                            dress.add("50073")
                            dress.add("50050")
                            dress.add("50072")
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50069")
                            dress.add("50070")
                            dress.add("50071")
                            dress.add("50111")
                            dress.add("50072")
                            dress.add("50073")
                            dress.add("50074")
                            dress.add("50075")
                            dress.add("50076")
                            dress.add("50077")
                            dress.add("50078")
                            dress.add("50050")
                            dress.add("50062")
                            dress.add("50054")
                            dress.add("50091")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                    }
                }
                // Twenty-six codes: a fourteen-code head made of 50050, 50054, 50062, 50091 and
                // 50109 to 50118, then the same twelve-code tail as skin 1. The tail is ascending
                // for types 0 to 5 and else, and descending for types 6 to 11. 50116 is fourth in
                // types 0 to 9.
                2 -> {
                    when (looksType) {
                        // Shared with the else branch: 50050 leads and 50109 closes the head.
                        0 -> {
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50116")
                            dress.add("50111")
                            dress.add("50112")
                            dress.add("50091")
                            dress.add("50117")
                            dress.add("50110")
                            dress.add("50118")
                            dress.add("50113")
                            dress.add("50115")
                            dress.add("50114")
                            dress.add("50109")
                            // The tail starts at index 14, one earlier than in skin 1 because the
                            // head has one code fewer.
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50111 leads. Types 0 to 9 each lead with a different code.
                        1 -> {
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50116")
                            dress.add("50062")
                            dress.add("50117")
                            dress.add("50112")
                            dress.add("50091")
                            dress.add("50109")
                            dress.add("50113")
                            dress.add("50110")
                            dress.add("50114")
                            dress.add("50118")
                            dress.add("50115")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50112 and then 50111 lead.
                        2 -> {
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50116")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50109")
                            dress.add("50117")
                            dress.add("50091")
                            dress.add("50113")
                            dress.add("50114")
                            dress.add("50110")
                            dress.add("50115")
                            dress.add("50118")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50091 leads, followed by 50112 and 50111.
                        3 -> {
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50116")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50113")
                            dress.add("50117")
                            dress.add("50114")
                            dress.add("50109")
                            dress.add("50115")
                            dress.add("50110")
                            dress.add("50118")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50113 and then 50091 lead.
                        4 -> {
                            dress.add("50113")
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50116")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50114")
                            dress.add("50117")
                            dress.add("50115")
                            dress.add("50109")
                            dress.add("50118")
                            dress.add("50110")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50114 and then 50113 lead.
                        5 -> {
                            dress.add("50114")
                            dress.add("50113")
                            dress.add("50091")
                            dress.add("50116")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50115")
                            dress.add("50117")
                            dress.add("50118")
                            dress.add("50109")
                            dress.add("50110")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50115, 50114 and 50113 lead, and the tail switches to descending.
                        6 -> {
                            dress.add("50115")
                            dress.add("50114")
                            dress.add("50113")
                            dress.add("50116")
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50118")
                            dress.add("50117")
                            dress.add("50110")
                            dress.add("50109")
                            // Descending tail, as in every type from 6 to 11.
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50118 leads and 50117 closes the head.
                        7 -> {
                            dress.add("50118")
                            dress.add("50115")
                            dress.add("50114")
                            dress.add("50116")
                            dress.add("50113")
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50110")
                            dress.add("50109")
                            dress.add("50117")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50110 and then 50118 lead.
                        8 -> {
                            dress.add("50110")
                            dress.add("50118")
                            dress.add("50115")
                            dress.add("50116")
                            dress.add("50114")
                            dress.add("50113")
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50117")
                            dress.add("50109")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50117 leads and 50109 closes the head.
                        9 -> {
                            dress.add("50117")
                            dress.add("50110")
                            dress.add("50118")
                            dress.add("50116")
                            dress.add("50115")
                            dress.add("50114")
                            dress.add("50113")
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50109")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50109 leads; 50050, 50054 and 50062 close the head.
                        10 -> {
                            dress.add("50109")
                            dress.add("50116")
                            dress.add("50117")
                            dress.add("50110")
                            dress.add("50118")
                            dress.add("50115")
                            dress.add("50114")
                            dress.add("50113")
                            dress.add("50091")
                            dress.add("50112")
                            dress.add("50111")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50109 leads as in type 10, then 50117 and 50116; 50062, 50050 and 50054
                        // close the head.
                        11 -> {
                            dress.add("50109")
                            dress.add("50117")
                            dress.add("50116")
                            dress.add("50118")
                            dress.add("50110")
                            dress.add("50114")
                            dress.add("50115")
                            dress.add("50091")
                            dress.add("50113")
                            dress.add("50111")
                            dress.add("50112")
                            dress.add("50062")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50062")
                            dress.add("50116")
                            dress.add("50111")
                            dress.add("50112")
                            dress.add("50091")
                            dress.add("50117")
                            dress.add("50110")
                            dress.add("50118")
                            dress.add("50113")
                            dress.add("50115")
                            dress.add("50114")
                            dress.add("50109")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                    }
                }
                // Twenty-seven codes: a fifteen-code head made of 50050, 50054, 50062, 50109,
                // 50115 and 50089 to 50098, then the same twelve-code tail as skins 1 and 2. 50094
                // leads in types 5, 6, 8, 10 and 11.
                3 -> {
                    when (looksType) {
                        // Shared with the else branch: 50054 leads and 50094 closes the head.
                        0 -> {
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50091")
                            dress.add("50092")
                            dress.add("50062")
                            dress.add("50109")
                            dress.add("50115")
                            dress.add("50098")
                            dress.add("50093")
                            dress.add("50095")
                            dress.add("50097")
                            dress.add("50089")
                            dress.add("50094")
                            // The tail starts at index 15.
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50091 leads.
                        1 -> {
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50094")
                            dress.add("50092")
                            dress.add("50062")
                            dress.add("50109")
                            dress.add("50115")
                            dress.add("50095")
                            dress.add("50098")
                            dress.add("50093")
                            dress.add("50089")
                            dress.add("50097")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50092 and then 50091 lead.
                        2 -> {
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50094")
                            dress.add("50089")
                            dress.add("50062")
                            dress.add("50095")
                            dress.add("50097")
                            dress.add("50109")
                            dress.add("50115")
                            dress.add("50098")
                            dress.add("50093")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50062 leads, then 50092 and 50091.
                        3 -> {
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50095")
                            dress.add("50094")
                            dress.add("50089")
                            dress.add("50093")
                            dress.add("50109")
                            dress.add("50115")
                            dress.add("50098")
                            dress.add("50097")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50109 leads, then 50062, 50092 and 50091. Each of types 1 to 4 adds one
                        // new code in front of the previous type's leaders.
                        4 -> {
                            dress.add("50109")
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50095")
                            dress.add("50097")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50093")
                            dress.add("50089")
                            dress.add("50094")
                            dress.add("50098")
                            dress.add("50115")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50094 leads, then 50109 and 50062.
                        5 -> {
                            dress.add("50094")
                            dress.add("50109")
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50095")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50093")
                            dress.add("50098")
                            dress.add("50115")
                            dress.add("50089")
                            dress.add("50097")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                        // 50094 and then 50093 lead, and the tail switches to descending.
                        6 -> {
                            dress.add("50094")
                            dress.add("50093")
                            dress.add("50109")
                            dress.add("50095")
                            dress.add("50097")
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50115")
                            dress.add("50098")
                            dress.add("50089")
                            // Descending tail, as in every type from 6 to 11.
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50093 and then 50094 lead.
                        7 -> {
                            dress.add("50093")
                            dress.add("50094")
                            dress.add("50115")
                            dress.add("50095")
                            dress.add("50109")
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50089")
                            dress.add("50098")
                            dress.add("50097")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50094 and then 50115 lead.
                        8 -> {
                            dress.add("50094")
                            dress.add("50115")
                            dress.add("50097")
                            dress.add("50095")
                            dress.add("50093")
                            dress.add("50089")
                            dress.add("50109")
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50098")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50115 leads, then 50094.
                        9 -> {
                            dress.add("50115")
                            dress.add("50094")
                            dress.add("50095")
                            dress.add("50089")
                            dress.add("50093")
                            dress.add("50098")
                            dress.add("50109")
                            dress.add("50062")
                            dress.add("50092")
                            dress.add("50091")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50097")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50094 and then 50095 lead; 50096 closes the head.
                        10 -> {
                            dress.add("50094")
                            dress.add("50095")
                            dress.add("50097")
                            dress.add("50115")
                            dress.add("50089")
                            dress.add("50098")
                            dress.add("50093")
                            dress.add("50062")
                            dress.add("50109")
                            dress.add("50091")
                            dress.add("50092")
                            dress.add("50090")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        // 50094 and then 50089 lead; 50097 closes the head.
                        11 -> {
                            dress.add("50094")
                            dress.add("50089")
                            dress.add("50095")
                            dress.add("50115")
                            dress.add("50093")
                            dress.add("50062")
                            dress.add("50098")
                            dress.add("50091")
                            dress.add("50109")
                            dress.add("50090")
                            dress.add("50092")
                            dress.add("50096")
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50097")
                            dress.add("50296")
                            dress.add("50208")
                            dress.add("50205")
                            dress.add("50203")
                            dress.add("50196")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50170")
                            dress.add("50167")
                            dress.add("50162")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50054")
                            dress.add("50050")
                            dress.add("50096")
                            dress.add("50090")
                            dress.add("50091")
                            dress.add("50092")
                            dress.add("50062")
                            dress.add("50109")
                            dress.add("50115")
                            dress.add("50098")
                            dress.add("50093")
                            dress.add("50095")
                            dress.add("50097")
                            dress.add("50089")
                            dress.add("50094")
                            dress.add("50162")
                            dress.add("50167")
                            dress.add("50170")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50196")
                            dress.add("50203")
                            dress.add("50205")
                            dress.add("50208")
                            dress.add("50296")
                        }
                    }
                }
                else -> {
                    // Same lists as the skin 0 table, case for case.
                    when (looksType) {
                        0 -> {
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50071")
                            dress.add("50052")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50015")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        1 -> {
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50052")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        2 -> {
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        3 -> {
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50015")
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        4 -> {
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50015")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        5 -> {
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50015")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                        6 -> {
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        7 -> {
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50010")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        8 -> {
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        9 -> {
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        10 -> {
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50069")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        11 -> {
                            dress.add("50069")
                            dress.add("50010")
                            dress.add("50016")
                            dress.add("50015")
                            dress.add("50062")
                            dress.add("50052")
                            dress.add("50050")
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50071")
                            dress.add("50009")
                            dress.add("50296")
                            dress.add("50203")
                            dress.add("50192")
                            dress.add("50184")
                            dress.add("50181")
                            dress.add("50179")
                            dress.add("50162")
                        }
                        else -> {
                            dress.add("50054")
                            dress.add("50011")
                            dress.add("50050")
                            dress.add("50069")
                            dress.add("50071")
                            dress.add("50052")
                            dress.add("50062")
                            dress.add("50016")
                            dress.add("50010")
                            dress.add("50015")
                            dress.add("50009")
                            dress.add("50162")
                            dress.add("50179")
                            dress.add("50181")
                            dress.add("50184")
                            dress.add("50192")
                            dress.add("50203")
                            dress.add("50296")
                        }
                    }
                }
            }
        } else { // 男性
            // Male tables keyed by skin. The else table repeats skin 0 case for case.
            when (skin) {
                // Seven codes in two orders: 50020 first for types 0 to 6 and else, 50021 first
                // for types 7 to 11, with the other five in one fixed order. Positions 5 and 6
                // always hold 50279 and 50282, which both draw from 70 to 88.
                0 -> {
                    when (looksType) {
                        // Shared with types 1 to 6 and the else branch.
                        0 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        1 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        2 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        3 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        4 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        5 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        6 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        // 50021 and 50020 swap places. Types 8 to 11 repeat this order.
                        7 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        8 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        9 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        10 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        11 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                    }
                }
                // Nineteen codes: a six-code head of 50065, 50145 to 50148 and 50158 that is
                // reordered per type, then a thirteen-code tail from 50234 to 50311. The tail is
                // ascending for types 0 to 5 and else, and descending for types 6 to 11. The
                // head's last code sits at index 5, already in the 70 to 88 band.
                1 -> {
                    when (looksType) {
                        // Shared with the else branch: 50158 leads and 50065 closes the head.
                        0 -> {
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50146")
                            dress.add("50147")
                            dress.add("50148")
                            dress.add("50065")
                            // The tail starts at index 6. It holds 50277, 50279 and 50282, which
                            // also appear in the skin 0 and else lists.
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // Type 0's head with 50065 moved to the front.
                        1 -> {
                            dress.add("50065")
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50146")
                            dress.add("50147")
                            dress.add("50148")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50145 and then 50148 lead.
                        2 -> {
                            dress.add("50145")
                            dress.add("50148")
                            dress.add("50158")
                            dress.add("50065")
                            dress.add("50146")
                            dress.add("50147")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50148 and then 50147 lead.
                        3 -> {
                            dress.add("50148")
                            dress.add("50147")
                            dress.add("50065")
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50146")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50065 leads again, then 50147 and 50148.
                        4 -> {
                            dress.add("50065")
                            dress.add("50147")
                            dress.add("50148")
                            dress.add("50146")
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50147 and then 50065 lead; 50158 closes the head.
                        5 -> {
                            dress.add("50147")
                            dress.add("50065")
                            dress.add("50146")
                            dress.add("50148")
                            dress.add("50145")
                            dress.add("50158")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50148 and then 50146 lead, 50065 closes the head, and the tail switches
                        // to descending.
                        6 -> {
                            dress.add("50148")
                            dress.add("50146")
                            dress.add("50147")
                            dress.add("50145")
                            dress.add("50158")
                            dress.add("50065")
                            // Descending tail, as in every type from 6 to 11.
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50146 and then 50148 lead; 50065 is again last in the head.
                        7 -> {
                            dress.add("50146")
                            dress.add("50148")
                            dress.add("50145")
                            dress.add("50158")
                            dress.add("50147")
                            dress.add("50065")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50148 and then 50145 lead; 50147 closes the head.
                        8 -> {
                            dress.add("50148")
                            dress.add("50145")
                            dress.add("50158")
                            dress.add("50146")
                            dress.add("50065")
                            dress.add("50147")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50145 and then 50158 lead; 50065 closes the head.
                        9 -> {
                            dress.add("50145")
                            dress.add("50158")
                            dress.add("50148")
                            dress.add("50147")
                            dress.add("50146")
                            dress.add("50065")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50158 and then 50145 lead as in type 0; 50146 closes the head.
                        10 -> {
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50147")
                            dress.add("50148")
                            dress.add("50065")
                            dress.add("50146")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // Type 1's head with 50147 and 50146 swapped.
                        11 -> {
                            dress.add("50065")
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50147")
                            dress.add("50146")
                            dress.add("50148")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50158")
                            dress.add("50145")
                            dress.add("50146")
                            dress.add("50147")
                            dress.add("50148")
                            dress.add("50065")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                    }
                }
                // Eighteen codes: a five-code head of 50145 and 50154 to 50157, then the same
                // thirteen-code tail as skin 1. The tail is ascending for types 0 to 5 and else,
                // and descending for types 6 to 11. 50145 also appears in the skin 1 head.
                2 -> {
                    when (looksType) {
                        // Shared with the else branch: 50145 leads.
                        0 -> {
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50154")
                            dress.add("50155")
                            dress.add("50156")
                            // The tail starts at index 5. With a five-code head, every tail entry,
                            // the first included, draws from the 70 to 88 band.
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // Type 0's head rotated by one, which brings 50156 to the front.
                        1 -> {
                            dress.add("50156")
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50154")
                            dress.add("50155")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50156 and then 50155 lead.
                        2 -> {
                            dress.add("50156")
                            dress.add("50155")
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50154")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50155 and then 50156 lead.
                        3 -> {
                            dress.add("50155")
                            dress.add("50156")
                            dress.add("50154")
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50156 and then 50154 lead; 50145 closes the head.
                        4 -> {
                            dress.add("50156")
                            dress.add("50154")
                            dress.add("50155")
                            dress.add("50157")
                            dress.add("50145")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50154 and then 50156 lead.
                        5 -> {
                            dress.add("50154")
                            dress.add("50156")
                            dress.add("50157")
                            dress.add("50145")
                            dress.add("50155")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                        // 50155 and then 50157 lead, and the tail switches to descending.
                        6 -> {
                            dress.add("50155")
                            dress.add("50157")
                            dress.add("50145")
                            dress.add("50154")
                            dress.add("50156")
                            // Descending tail, as in every type from 6 to 11.
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50157 and then 50145 lead.
                        7 -> {
                            dress.add("50157")
                            dress.add("50145")
                            dress.add("50155")
                            dress.add("50156")
                            dress.add("50154")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50145 and then 50157 lead as in type 0, with the last three codes
                        // reordered.
                        8 -> {
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50156")
                            dress.add("50154")
                            dress.add("50155")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50154 and then 50145 lead.
                        9 -> {
                            dress.add("50154")
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50155")
                            dress.add("50156")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50155 and then 50154 lead.
                        10 -> {
                            dress.add("50155")
                            dress.add("50154")
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50156")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        // 50156, 50155 and 50154 lead; 50157 closes the head.
                        11 -> {
                            dress.add("50156")
                            dress.add("50155")
                            dress.add("50154")
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50311")
                            dress.add("50310")
                            dress.add("50301")
                            dress.add("50300")
                            dress.add("50282")
                            dress.add("50279")
                            dress.add("50277")
                            dress.add("50253")
                            dress.add("50244")
                            dress.add("50243")
                            dress.add("50242")
                            dress.add("50239")
                            dress.add("50234")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50145")
                            dress.add("50157")
                            dress.add("50154")
                            dress.add("50155")
                            dress.add("50156")
                            dress.add("50234")
                            dress.add("50239")
                            dress.add("50242")
                            dress.add("50243")
                            dress.add("50244")
                            dress.add("50253")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                            dress.add("50300")
                            dress.add("50301")
                            dress.add("50310")
                            dress.add("50311")
                        }
                    }
                }
                // Five codes, 50149 to 50153, and no tail. This is the only male dress table whose
                // lists never reach index 5, so the fit never rises from one entry to the next.
                // 50152 leads types 1, 2, 4 and 11.
                3 -> {
                    when (looksType) {
                        // Shared with the else branch: 50150 leads.
                        0 -> {
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50153")
                            dress.add("50151")
                            dress.add("50152")
                        }
                        // Type 0's order rotated by one, which brings 50152 to the front.
                        1 -> {
                            dress.add("50152")
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50153")
                            dress.add("50151")
                        }
                        // 50152 and then 50151 lead.
                        2 -> {
                            dress.add("50152")
                            dress.add("50151")
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50153")
                        }
                        // 50151 and then 50152 lead.
                        3 -> {
                            dress.add("50151")
                            dress.add("50152")
                            dress.add("50153")
                            dress.add("50150")
                            dress.add("50149")
                        }
                        // 50152 and then 50153 lead; 50150 is last.
                        4 -> {
                            dress.add("50152")
                            dress.add("50153")
                            dress.add("50151")
                            dress.add("50149")
                            dress.add("50150")
                        }
                        // 50153 and then 50152 lead.
                        5 -> {
                            dress.add("50153")
                            dress.add("50152")
                            dress.add("50149")
                            dress.add("50150")
                            dress.add("50151")
                        }
                        // 50151 and then 50149 lead.
                        6 -> {
                            dress.add("50151")
                            dress.add("50149")
                            dress.add("50150")
                            dress.add("50153")
                            dress.add("50152")
                        }
                        // Plain ascending order; this is the only type with 50149 first.
                        7 -> {
                            dress.add("50149")
                            dress.add("50150")
                            dress.add("50151")
                            dress.add("50152")
                            dress.add("50153")
                        }
                        // 50150 and then 50149 lead as in type 0, with the last three codes
                        // reordered.
                        8 -> {
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50152")
                            dress.add("50153")
                            dress.add("50151")
                        }
                        // 50153 and then 50150 lead.
                        9 -> {
                            dress.add("50153")
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50151")
                            dress.add("50152")
                        }
                        // 50151 and then 50153 lead.
                        10 -> {
                            dress.add("50151")
                            dress.add("50153")
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50152")
                        }
                        // 50152 and then 50151 lead, with 50149 last.
                        11 -> {
                            dress.add("50152")
                            dress.add("50151")
                            dress.add("50153")
                            dress.add("50150")
                            dress.add("50149")
                        }
                        else -> {
                            // Same order as type 0.
                            dress.add("50150")
                            dress.add("50149")
                            dress.add("50153")
                            dress.add("50151")
                            dress.add("50152")
                        }
                    }
                }
                else -> {
                    // Same lists as the skin 0 table, case for case.
                    when (looksType) {
                        0 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        1 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        2 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        3 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        4 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        5 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        6 -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        7 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        8 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        9 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        10 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        11 -> {
                            dress.add("50021")
                            dress.add("50020")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                        else -> {
                            dress.add("50020")
                            dress.add("50021")
                            dress.add("50018")
                            dress.add("50019")
                            dress.add("50277")
                            dress.add("50279")
                            dress.add("50282")
                        }
                    }
                }
            }
        }
        // A new MutableList on every call, so the caller can change it freely.
        return dress
    }

    /**
     * Builds one DressGuide per code from randomDress and saves them together. The code at index i
     * is stored with order i and fit randomScore(i), so the first code gets 95 to 100. choiceQ
     * must be set, with eye, nose, lip, face and file filled in; gender and skin may be null.
     */
    fun insertDressGuide() {
        // The list is filled completely first, so the whole list goes to a single save call.
        val dress = mutableListOf<DressGuide>()
        // Comparing a nullable Int with 1 gives false for null. A missing gender therefore selects
        // the male tables instead of throwing, as it would in insertAnalyseResult.
        val isFemale = choiceQ.gender == 1
        // A null skin counts as 0. Each record below applies the same fallback, so the stored skin
        // always matches the table that was used.
        val skin = choiceQ.skin ?: 0
        // randomLooksType runs again here and logs again, and a null feature answer throws before
        // any record exists. choiceQ.file!! is read once per code inside the loop, so a missing
        // file throws on the first code and nothing is saved.
        randomDress(isFemale = isFemale, skin = skin, looksType = randomLooksType()).forEachIndexed { index, color ->
            dress.add(DressGuide(
                imgPath = choiceQ.file!!.absolutePath,
                skin = choiceQ.skin ?: 0,
                dressId = color,
                resultImgPath = "",
                order = index,
                fit = randomScore(index),
                taskId = -1L)
            )
        }
        // The save runs on Dispatchers.IO in viewModelScope and the method returns before it
        // finishes. The save is cancelled with the scope if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            Preference.saveDressGuide(dress)
        }
    }

    /**
     * Works like insertDressGuide, but with randomHairstyle and HairstyleGuide: one record per
     * code, with order i and fit randomScore(i), saved in a single call. Hairstyle lists run from
     * five to ten codes, so fewer entries fall in the shared 70 to 88 band than in the dress
     * lists.
     */
    fun insertHairstyleGuide() {
        // Filled completely before the save, so the save receives every record at once.
        val hairstyle = mutableListOf<HairstyleGuide>()
        // A null gender, or any value other than 1, selects the male tables.
        val isFemale = choiceQ.gender == 1
        // A null skin counts as 0, both here and in each record.
        val skin = choiceQ.skin ?: 0
        // color holds each string from randomHairstyle. The preconditions match insertDressGuide:
        // feature answers for randomLooksType, and choiceQ.file for every record.
        randomHairstyle(isFemale = isFemale, skin = skin, looksType = randomLooksType()).forEachIndexed { index, color ->
            hairstyle.add(HairstyleGuide(
                imgPath = choiceQ.file!!.absolutePath,
                skin = choiceQ.skin ?: 0,
                hairstyleId = color,
                resultImgPath = "",
                order = index,
                fit = randomScore(index),
                taskId = -1L)
            )
        }
        // The same save as in insertDressGuide: it runs on Dispatchers.IO, nothing waits for it,
        // and it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            Preference.saveHairstyleGuide(hairstyle)
        }
    }

    companion object
}
