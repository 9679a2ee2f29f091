// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into dispatch.AuthSdkHolder, moved out verbatim: zxing's Aztec
// `encode` (supertype barcode.Writer2) and the gms measurement flag supplier `get` (kinds 5-19,
// supertype app.dispatch3.Listener) with the companion's FLAG_* instances of those kinds. No app
// file calls them or builds kinds 5-19 (app callers build kinds 21, 23, 26 and use getInstance()).
// Header before the move:
//   class AuthSdkHolder(val kind: Int) : LogProducerCallback, Listener, DialogChoiceCallback, ResultCallback,
//       GenLoginClickListener, ViewUtils.OnApplyWindowInsetsListener, Writer2, Consumer2 {
// Imports removed with the moved code:
//   import aztec.AztecCodeUtils
//   import aztec.HighLevelEncoder
//   import aztec.State
//   import aztec.StateComparator
//   import aztec.Token
//   import barcode.EncodeHintType
//   import barcode.Writer2
//   import util.bits.BitArray
//   import bits.BitMatrix
//   import com.google.android.gms.internal.measurement.zzoy
//   import com.google.android.gms.internal.measurement.zzpe
//   import com.google.android.gms.internal.measurement.zzph
//   import com.google.android.gms.internal.measurement.zzpq
//   import com.google.android.gms.internal.measurement.zzqc
//   import com.google.android.gms.internal.measurement.zzqi
//   import com.google.android.gms.internal.measurement.zzqr
//   import com.google.android.gms.internal.measurement.zzra
//   import app.dispatch3.Listener
//   import app.dispatch3.MeasurementConstants
//   import formats.FormatNames
//   import java.nio.charset.Charset
//   import java.nio.charset.StandardCharsets
//   import java.util.Collections
//   import java.util.EnumMap
//   import java.util.LinkedList
package dispatch

// --- from line 95 ---
    override fun encode(content: String, format: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        // Get all of the common elements for an AztecWriter
        var charset: Charset = StandardCharsets.ISO_8859_1
        // With no hints the defaults are ISO-8859-1, 33% error correction and layers 0, which
        // means pick the size automatically.
        if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            // The hint value is read through toString, so any object whose text is a charset name
            // is accepted; an unknown name makes Charset.forName throw.
            charset = Charset.forName(hints[EncodeHintType.CHARACTER_SET]!!.toString())
        }
        // The hint's text must parse as an Int; the percentage feeds eccBits further down.
        val eccPercent = if (hints.containsKey(EncodeHintType.ERROR_CORRECTION))
            hints[EncodeHintType.ERROR_CORRECTION]!!.toString().toInt() else 33
        // A positive layers hint forces a full symbol of that many layers, a negative one a
        // compact symbol, and 0 picks the smallest fit; the range is checked in the else branch
        // further down.
        val layers = if (hints.containsKey(EncodeHintType.AZTEC_LAYERS))
            hints[EncodeHintType.AZTEC_LAYERS]!!.toString().toInt() else 0
        // The hints are parsed before this check, so a non-numeric hint throws
        // NumberFormatException even for an unsupported format.
        if (format != 1) {
            // Any format other than 1 is rejected here, before the content is encoded.
            throw IllegalArgumentException("Can only encode AZTEC, but got " + FormatNames.nameOf(format))
        }
        // toByteArray replaces characters the charset cannot map instead of throwing, so content
        // outside the charset is encoded with replacement bytes.
        val bytes = content.toByteArray(charset)
        // Only the encoder's text and its static tables are used here; the search over states runs
        // inline below.
        val encoder = HighLevelEncoder(bytes)
        // The search starts from one state and keeps a list of candidates, each one a different
        // way of encoding the text read so far.
        var states: List<State> = Collections.singletonList(State.INITIAL_STATE)
        val text = encoder.text

        // An empty text skips the loop, leaving only the initial state to be closed and written.
        var index = 0
        while (index < text.size) {
            val nextIndex = index + 1
            // At the last character there is no next one, so 0 stands in; it matches none of the
            // pair partners, so no pair forms past the end.
            val nextChar: Int = if (nextIndex < text.size) text[nextIndex].toInt() else 0
            // Codes 13+10, 44+32, 46+32 and 58+32 are two-character pairs that are encoded as one
            // token. Any other character is encoded on its own.
            val pairCode = when (text[index].toInt()) {
                // Example: 13 followed by 10 gives pair code 2; 13 followed by anything else gives
                // 0 and takes the single-character branch.
                13 -> if (nextChar == 10) 2 else 0
                44 -> if (nextChar == 32) 4 else 0
                46 -> if (nextChar == 32) 3 else 0
                58 -> if (nextChar == 32) 5 else 0
                else -> 0
            }
            // A pair has its own branch because each candidate can carry it in more ways than a
            // single character.
            if (pairCode > 0) {
                // tkM collects every successor of every candidate for this step; simplifyStates
                // prunes it afterwards.
                val tkM = LinkedList<State>()
                for (state in states) {
                    // Every way of carrying a pair starts from a state whose binary shift has
                    // ended at this index.
                    val prev2 = state.endBinaryShift(index)
                    // This latch is added for every candidate whatever its mode, so each state
                    // always has at least one successor for a pair.
                    tkM.add(prev2.latchAndAppend(4, pairCode)) // close the 2-char sequence
                    if (state.mode != 4) // close the current table
                        // A shift into mode 4 is offered only from other modes; from mode 4 itself
                        // the latch above already covers it.
                        tkM.add(prev2.shiftAndAppend(4, pairCode))
                    if (pairCode == 3 || pairCode == 4) { // open a digit shift word for this sequence
                        // Example: pair code 3 is also offered as latches into mode 2 with values
                        // 13 and then 1, and pair code 4 as 12 and then 1.
                        tkM.add(prev2.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1))
                    }
                    // This starts from state, not prev2, so an open binary shift stays open and
                    // grows by both bytes.
                    if (state.binaryShiftByteCount > 0) tkM.add(state.addBinaryShiftChar(index).addBinaryShiftChar(nextIndex))
                }
                // index is moved to the second character here. Together with the index++ below,
                // the pair uses up two positions.
                states = HighLevelEncoder.simplifyStates(tkM)
                index = nextIndex
            } else {
                // The single-character branch collects successors the same way, but consumes one
                // character.
                val tkM = LinkedList<State>()
                for (state in states) {
                    // The mask keeps the value in 0..255 so it can index the CHAR_MAP rows; a byte
                    // above 127 would otherwise give a negative index.
                    val t = text[index].toInt() and 0xFF
                    val cur = state.mode
                    val charMap = HighLevelEncoder.CHAR_MAP
                    // isNotDigit is true when the character has a code in the current mode's
                    // table. It does not test for a digit.
                    val isNotDigit = charMap[cur][t] > 0
                    var prev: State? = null // prev will be initialized only if needed
                    // All five modes are tried; a 0 in a mode's CHAR_MAP row means that mode
                    // cannot hold the character.
                    for (mode in 0..4) {
                        val token = charMap[mode][t]
                        if (token > 0) {
                            if (prev == null) {
                                // endBinaryShift runs at most once per state, only when some mode
                                // can hold the character, and its result is shared by all the
                                // successors built below.
                                prev = state.endBinaryShift(index)
                            }
                            // If the character is already in the current table, only the current
                            // mode and mode 2 are worth latching to. Otherwise every mode that
                            // holds the character is tried, by latch and where SHIFT_TABLE allows
                            // by shift.
                            if (!isNotDigit || mode == state.mode || mode == 2) {
                                // Example: a character found in the current mode's table gets
                                // latches only to that mode and mode 2; one that is not found gets
                                // a latch to every mode that holds it.
                                tkM.add(prev.latchAndAppend(mode, token))
                            }
                            // A shift is added only when the character is missing from the current
                            // table and SHIFT_TABLE has a non-negative entry from the current mode
                            // to this one.
                            if (!isNotDigit && HighLevelEncoder.SHIFT_TABLE[state.mode][mode] >= 0) {
                                tkM.add(prev.shiftAndAppend(mode, token))
                            }
                        }
                    }
                    // Binary shift is kept going, or started when the current mode has no code for
                    // the character.
                    if (state.binaryShiftByteCount > 0 || charMap[state.mode][t] == 0) {
                        // This also starts from state, not prev; for a character no mode holds it
                        // is the only successor, so the candidate list never loses that state.
                        tkM.add(state.addBinaryShiftChar(index))
                    }
                }
                // Without this pruning the candidate list would multiply with every character.
                states = HighLevelEncoder.simplifyStates(tkM)
            }
            // Both branches end here, so a single character advances index by one and a pair by
            // two.
            index++
        }

        // The cheapest surviving state under StateComparator(0) wins. Its pending binary shift is
        // closed at the end of the text.
        val accentState = Collections.min(states, StateComparator(0))
        val tokenList = LinkedList<Token>()
        // Closing the binary shift at text.size may add one last token, so the chain is taken from
        // the closed state, not from accentState itself.
        var current: Token? = accentState.endBinaryShift(text.size).token
        // Tokens link backwards through previous, so addFirst puts them back in text order.
        while (current != null) {
            tokenList.addFirst(current)
            current = current.previous
        }
        // data receives the raw encoded bits in text order, before bit stuffing and check words.
        val data = BitArray()
        for (token in tokenList) {
            // Each token writes its own bits and reads the bytes it covers from text.
            token.appendTo(data, text)
        }

        // Determine the best fit size for the Aztec symbol, adding error correction words
        val sizeInBits = data.size
        // Example: 100 data bits at 33% gives 100*33/100 + 11 = 44 ecc bits, so 144 bits in total.
        val eccBits = sizeInBits * eccPercent / 100 + 11
        // totalSizeBits is only a first filter; the real test below uses the stuffed size, which
        // can exceed data.size.
        val totalSizeBits = sizeInBits + eccBits
        // WORD_SIZE is indexed by layer count, so the word size can change as the symbol grows.
        val wordSizes = AztecCodeUtils.WORD_SIZE

        // These are set by whichever branch runs and read by the drawing code; stuffedBits is
        // always set once either branch finishes without throwing, which the !! further down
        // relies on.
        var usesCompactness = false
        var layerCount = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: BitArray? = null
        if (layers == 0) {
            var found = false
            // Sizes are tried in growing capacity, so the first fit found is the smallest symbol.
            for (i in 0..32) {
                // i = 0..3 tries compact symbols of 1–4 layers. From i = 4 it tries full symbols
                // of i layers, so full symbols with 1–3 layers are reached only through the layers
                // hint.
                usesCompactness = i <= 3
                // Example: i = 2 gives a compact 3-layer symbol; i = 5 gives a full 5-layer
                // symbol.
                layerCount = if (usesCompactness) i + 1 else i
                // Capacity is (88 or 112 + 16L) * L bits. A compact 1-layer symbol holds 104 bits
                // and a full 4-layer symbol holds 704.
                totalBitsInLayer = ((if (usesCompactness) 88 else 112) + (layerCount shl 4)) * layerCount
                // Example: 144 total bits do not fit a compact 1-layer symbol at 104 bits but do
                // fit a compact 2-layer one at (88 + 32) * 2 = 240 bits.
                if (totalSizeBits <= totalBitsInLayer) {
                    // Bit stuffing depends only on the word size, so it is redone only when the
                    // word size changes.
                    if (stuffedBits == null || wordSize != wordSizes[layerCount]) {
                        wordSize = wordSizes[layerCount]
                        stuffedBits = AztecCodeUtils.stuffBits(data, wordSize)
                    }
                    // Capacity is rounded down to whole code words.
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    // A compact symbol holds at most 64 data words (wordSize shl 6 bits).
                    if ((!usesCompactness || stuffedBits.size <= wordSize shl 6) &&
                        stuffedBits.size + eccBits <= usableBitsInLayers
                    ) {
                        // On break, layerCount, wordSize, totalBitsInLayer and stuffedBits keep
                        // the values of the chosen size; found tells a fit apart from running out
                        // of sizes.
                        found = true
                        break
                    }
                }
            }
            if (!found) {
                // Reached when not even a full 32-layer symbol holds the stuffed data plus its
                // check bits.
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        } else {
            // The user-provided layer count; negative values ask for a compact symbol
            usesCompactness = layers < 0
            // Example: layers = -3 asks for a compact 3-layer symbol and layers = 3 for a full
            // 3-layer one.
            layerCount = Math.abs(layers)
            // Compact symbols allow up to 4 layers and full ones up to 32; a larger count is
            // rejected before WORD_SIZE is indexed.
            if (layerCount > (if (usesCompactness) 4 else 32)) {
                throw IllegalArgumentException("Illegal value $layers for layers")
            }
            // Same capacity formula as in the automatic search.
            totalBitsInLayer = ((if (usesCompactness) 88 else 112) + (layerCount shl 4)) * layerCount
            wordSize = wordSizes[layerCount]
            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
            // Unlike the search, stuffing is done once, for the single word size of the requested
            // size.
            stuffedBits = AztecCodeUtils.stuffBits(data, wordSize)
            val stuffedSize = stuffedBits.size
            // The test uses the stuffed size, so data that would fit unstuffed can still be
            // rejected here.
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (usesCompactness && stuffedSize > wordSize shl 6) {
                // Compact format only allows 64 data words
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }

        // The stuffed data is filled out to the layers' full capacity with check words; the layer
        // loop below reads this result bit by bit.
        val messageBits = AztecCodeUtils.generateCheckWords(stuffedBits!!, totalBitsInLayer, wordSize)
        // This count includes no check words. Both mode messages store it minus one, as they do
        // the layer count.
        var messageSizeInWords = stuffedBits.size / wordSize

        // Build the mode message
        val modeMessage = BitArray()
        val modeMessageBits: BitArray
        if (usesCompactness) {
            // Compact: 2 layer bits and 6 word-count bits are padded with check words to 28 bits,
            // which is seven 4-bit words.
            modeMessage.appendBits(layerCount - 1, 2)
            // Example: 64 data words, the compact limit, are stored as 63, the largest 6-bit
            // value.
            messageSizeInWords--
            modeMessage.appendBits(messageSizeInWords, 6)
            modeMessageBits = AztecCodeUtils.generateCheckWords(modeMessage, 28, 4)
        } else {
            // Full: 5 layer bits and 11 word-count bits are padded with check words to 40 bits,
            // which is ten 4-bit words.
            modeMessage.appendBits(layerCount - 1, 5)
            // Storing the count minus one lets 11 bits cover counts from 1 to 2048.
            messageSizeInWords--
            modeMessage.appendBits(messageSizeInWords, 11)
            modeMessageBits = AztecCodeUtils.generateCheckWords(modeMessage, 40, 4)
        }

        // Side length before grid lines is 11 + 4L for compact and 14 + 4L for full. A compact
        // 1-layer symbol is 15x15.
        val baseMapSize = (if (usesCompactness) 11 else 14) + (layerCount shl 2)
        // alignmentMap turns a position in layer coordinates into a matrix coordinate, stepping
        // over grid lines.
        val alignmentMap = IntArray(baseMapSize)
        val matrixSize: Int
        if (usesCompactness) {
            for (i in 0 until baseMapSize) {
                // Compact symbols have no grid lines, so the map is the identity and the matrix is
                // baseMapSize wide.
                alignmentMap[i] = i
            }
            matrixSize = baseMapSize
        } else {
            // Full-size symbols leave room for the reference grid lines
            val origCenter = baseMapSize / 2
            // One grid line is added on each side of the center for every 15 modules. For L=4,
            // baseMapSize 30 gives a matrix of 31. For L=10, 54 gives 57.
            matrixSize = (origCenter - 1) / 15 * 2 + (baseMapSize + 1)
            // The map is filled outward from this center in both directions, one step per loop
            // pass.
            val center = matrixSize / 2
            for (i in 0 until origCenter) {
                // i/15 skips the grid lines. For example, i = 15 lands 16 modules from the center.
                val newOffset = i / 15 + i
                // Example: for L=4, origCenter and center are both 15; i = 0 maps 14 to 14 and 15
                // to 16, leaving column 15 free for the center grid line.
                alignmentMap[origCenter - i - 1] = center - newOffset - 1
                alignmentMap[origCenter + i] = newOffset + center + 1
            }
        }
        // The drawing code below only ever sets modules, so everything not set stays blank.
        val matrix = BitMatrix(matrixSize, matrixSize)

        // Draw the data portion of the symbol, layer by layer
        var rowOffset = 0
        // Layer 0 is the outermost ring; each later layer sits two modules further in.
        for (i in 0 until layerCount) {
            // Each layer is two modules thick and four modules shorter per side than the layer
            // outside it. Its four sides take rowSize*2 bits each, which is why rowOffset grows by
            // rowSize*8.
            val rowSize = ((layerCount - i) shl 2) + (if (usesCompactness) 9 else 12)
            // Example: a compact 1-layer symbol has rowSize 4 + 9 = 13, so its one layer takes 13
            // * 8 = 104 bits, exactly its capacity.
            for (j in 0 until rowSize) {
                val columnOffset = j shl 1
                // k picks one of the two modules across the layer's thickness, and the four sides
                // read their bits at rowOffset plus 0, rowSize*2, rowSize*4 and rowSize*6.
                for (k in 0 until 2) {
                    // top
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        matrix.set(alignmentMap[(i shl 1) + k], alignmentMap[(i shl 1) + j])
                    }
                    // right
                    if (messageBits.get((rowSize shl 1) + rowOffset + columnOffset + k)) {
                        // The far edge of layer i is baseMapSize - 1 - i*2 - k, so the outer layer
                        // uses the last two positions.
                        matrix.set(alignmentMap[(i shl 1) + j], alignmentMap[baseMapSize - 1 - (i shl 1) - k])
                    }
                    // bottom
                    if (messageBits.get((rowSize shl 2) + rowOffset + columnOffset + k)) {
                        val position = baseMapSize - 1 - (i shl 1)
                        matrix.set(alignmentMap[position - k], alignmentMap[position - j])
                    }
                    // left
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        matrix.set(alignmentMap[baseMapSize - 1 - (i shl 1) - j], alignmentMap[(i shl 1) + k])
                    }
                }
            }
            // After the loop rowOffset equals the total number of layer bits.
            rowOffset += rowSize shl 3
        }

        // Draw the mode message around the center
        val center = matrixSize / 2
        if (usesCompactness) {
            // Seven mode bits go on each side, on the ring 5 modules from the center. The later
            // sides are read backwards so the bits run around the square in one direction.
            for (k in 0 until 7) {
                // Example: a 15x15 compact symbol has center 7, so offsets run from 4 to 10 on the
                // rings at 2 and 12.
                val offset = center - 3 + k
                if (modeMessageBits.get(k)) {
                    matrix.set(offset, center - 5)
                }
                if (modeMessageBits.get(k + 7)) {
                    matrix.set(center + 5, offset)
                }
                // Bits 14 to 20 are read from 20 down and bits 21 to 27 from 27 down.
                if (modeMessageBits.get(20 - k)) {
                    matrix.set(offset, center + 5)
                }
                if (modeMessageBits.get(27 - k)) {
                    matrix.set(center - 5, offset)
                }
            }
        } else {
            // Ten mode bits go on each side, on the ring 7 modules from the center.
            for (k in 0 until 10) {
                // k/5 skips the center module, giving center-5..center-1 and then
                // center+1..center+5.
                val offset = k / 5 + (center - 5 + k)
                if (modeMessageBits.get(k)) {
                    matrix.set(offset, center - 7)
                }
                if (modeMessageBits.get(k + 10)) {
                    matrix.set(center + 7, offset)
                }
                // Reversed reads again: bits 20 to 29 and 30 to 39 are read from the top down.
                if (modeMessageBits.get(29 - k)) {
                    matrix.set(offset, center + 7)
                }
                if (modeMessageBits.get(39 - k)) {
                    matrix.set(center - 7, offset)
                }
            }
        }

        // Draw the orientation mark
        if (usesCompactness) {
            // The bull's-eye size matches the mode message rings: 5 from the center for compact
            // and 7 for full.
            AztecCodeUtils.drawBullsEye(matrix, center, 5)
        } else {
            AztecCodeUtils.drawBullsEye(matrix, center, 7)

            // Draw the reference grid, for full-size symbols only
            var i = 0
            // i counts positions in layer coordinates and j in matrix coordinates; j gains 16 for
            // every 15 because each grid line adds one module.
            var j = 0
            // Grid lines run at center ±16, ±32 and so on. Modules are set every second position,
            // in step with the parity of the center.
            while (i < baseMapSize / 2 - 1) {
                // Example: center 15 is odd, so k starts at 1 and sets modules 1, 3, 5 and so on.
                var k = center and 1
                while (k < matrixSize) {
                    val low = center - j
                    // The four sets draw the lines at center - j and center + j in both
                    // directions; the first pass, with j = 0, draws the lines through the center.
                    matrix.set(low, k)
                    val high = center + j
                    matrix.set(high, k)
                    matrix.set(k, low)
                    matrix.set(k, high)
                    k += 2
                }
                // Example: baseMapSize 54 gives a limit of 26, so i takes 0 and 15 and lines are
                // drawn at center plus or minus 0 and 16.
                i += 15
                j += 16
            }
        }

        // Scale the symbol up to at least 200x200
        val scaleX = matrix.width
        // Each side is at least 200 modules; a larger symbol keeps its own size.
        val resultWidth = Math.max(200, scaleX)
        val scaleY = matrix.height
        val resultHeight = Math.max(200, scaleY)
        // Example: a 31x31 symbol gets scale factor 200/31 = 6, which is 186 modules drawn, with
        // (200-186)/2 = 7 padding. A symbol wider than 200 keeps scale 1 and gets no padding.
        val scaleFactor = Math.min(resultWidth / scaleX, resultHeight / scaleY)
        val leftPadding = (resultWidth - scaleX * scaleFactor) / 2
        var outputY = (resultHeight - scaleY * scaleFactor) / 2
        // The scaled copy is what gets returned; matrix itself is only the source.
        val scaledMatrix = BitMatrix(resultWidth, resultHeight)

        var inputY = 0
        // Each set input module becomes a scaleFactor square; unset modules and the padding stay
        // blank.
        while (inputY < scaleY) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < scaleX) {
                if (matrix.get(inputX, inputY)) {
                    // setRegion takes left, top, width and height, so one call fills the whole
                    // square.
                    scaledMatrix.setRegion(outputX, outputY, scaleFactor, scaleFactor)
                }
                inputX++
                outputX += scaleFactor
            }
            inputY++
            outputY += scaleFactor
        }
        return scaledMatrix
    }
// --- from line 494 ---
    override fun get(): Any? {
        // Kinds 5–18 each pick one value. Any other kind, including 0 from getInstance() and 19,
        // falls to the last branch.
        when (kind) {
            // Each kind from 5 to 18 returns the result of one static call, matching one FLAG_*
            // constant in the companion.
            5 -> {
                return zzpe.zzb()
            }
            6 -> {
                val flags = MeasurementConstants.FLAGS
                return zzqr.zza()
            }
            7 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzau()
            }
            8 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzL()
            }
            9 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzf()
            }
            10 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzV()
            }
            11 -> {
                val flags = MeasurementConstants.FLAGS
                // This branch and kind 15 convert their result with toInt(), so they return an
                // Int; the other branches return whatever their call gives.
                return zzoy.zzo().toInt()
            }
            12 -> {
                val flags = MeasurementConstants.FLAGS
                return zzqi.zzb()
            }
            13 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzae()
            }
            14 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzD()
            }
            15 -> {
                val flags = MeasurementConstants.FLAGS
                return zzoy.zzw().toInt()
            }
            16 -> {
                val flags = MeasurementConstants.FLAGS
                return zzpq.zzd()
            }
            17 -> {
                val flags = MeasurementConstants.FLAGS
                return zzra.zza()
            }
            18 -> {
                val flags = MeasurementConstants.FLAGS
                return zzph.zzb()
            }
            else -> {
                return zzqc.zza()
            }
        }
    }
// --- from line 126 (companion FLAG_* providers) ---
        /**
         * Each constant's kind picks its branch in get().
         */
        @JvmField
        val FLAG_PE_B = AuthSdkHolder(5)

        /**
         * Each kind from 5 to 19 has exactly one constant, so get() callers share one instance per
         * kind.
         */
        @JvmField
        val FLAG_QR_A = AuthSdkHolder(6)

        @JvmField
        val FLAG_OY_AU = AuthSdkHolder(7)

        @JvmField
        val FLAG_OY_L = AuthSdkHolder(8)

        @JvmField
        val FLAG_OY_F = AuthSdkHolder(9)

        @JvmField
        val FLAG_OY_V = AuthSdkHolder(10)

        @JvmField
        val FLAG_OY_O = AuthSdkHolder(11)

        @JvmField
        val FLAG_QI_B = AuthSdkHolder(12)

        @JvmField
        val FLAG_OY_AE = AuthSdkHolder(13)

        @JvmField
        val FLAG_OY_D = AuthSdkHolder(14)

        @JvmField
        val FLAG_OY_W = AuthSdkHolder(15)

        @JvmField
        val FLAG_PQ_D = AuthSdkHolder(16)

        @JvmField
        val FLAG_RA_A = AuthSdkHolder(17)

        @JvmField
        val FLAG_PH_B = AuthSdkHolder(18)

        /**
         * Kind 19 has no branch of its own and reaches the else branch of get(), the same as any
         * unlisted kind.
         */
        @JvmField
        val FLAG_QC_A = AuthSdkHolder(19)

// --- Moved here: the Aliyun SLS LogProducerCallback `onCall`, the Predicate (Consumer2)
// `test` over items.Item, the Facebook SDK's request-error classification
// (getErrorClassification, createErrorClassification, parseErrorCodes, util.AppState), the carrier
// one-key SDK's LoginManager setup (initialize, reset, setTypedHolder, setCustomViewVisible) and
// an HTML tag's replacement text (getReplacementText). No app file calls them: the importers of
// dispatch.AuthSdkHolder build kinds 21, 23 and 26 only. Supertypes LogProducerCallback and
// Consumer2 were dropped from the header with them. Imports no longer used by AuthSdkHolder.kt:
// device.DeviceChecks, enums.Bits, env.Environment2, util.AppState, functions.Consumer2,
// app.callback2.CallbackDispatcher, app.ui.translate.Node2, items.Item, onekeylogin.LoginManager,
// app.init.InitCallback, storage.SdkStore, com.aliyun.sls.android.producer.LogProducerCallback,
// app.dispatch3.DispatchRunnable, java.util.concurrent.Executors, android.app.Application,
// com.pelnemex.onekeyjni.onekeysdk.LoginCallbackHolder, OneKeyTypedHolder.

    @Synchronized
    fun getErrorClassification(): AppState {
        // Built once and cached in AppState.defaultInstance, so later calls share the same
        // classification.
        if (AppState.defaultInstance == null)
            // The null check and the store run under the same lock, so concurrent first callers
            // through this method build only one instance.
            AppState.defaultInstance = createErrorClassification()
        return AppState.defaultInstance!!
    }


    /**
     * Only a matching code returns early. Either way nothing else happens. A value from
     * Bits.values outside 1–12 throws NullPointerException.
     */
    override fun onCall(resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int) {
        // Only looks the result code up among the known codes while an init callback is set
        if ((Environment2.instance.initCallback as InitCallback?) != null) {
            // Each value from Bits.values(12) is turned into a result code by the when below and
            // compared with resultCode.
            val values = Bits.values(12)
            for (value in values) {
                val code = when (value) {
                    1 -> 0
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    6 -> 5
                    7 -> 6
                    8 -> 7
                    9 -> 8
                    10 -> 9
                    11 -> 10
                    // Example: value 12 maps to code 99, so a resultCode of 99 returns early;
                    // values 1 to 11 map to codes 0 to 10.
                    12 -> 99
                    else -> throw NullPointerException()
                }
                if (code == resultCode) {
                    return
                }
            }
        }
    }


    override fun test(obj: Any?): Boolean {
        // Throws ClassCastException for anything but an Item.
        return (obj as Item).selected
    }


        @JvmStatic
        fun createErrorClassification(): AppState {
            // A null set has the same shape parseErrorCodes gives for a code listed without
            // subcodes.
            val transientErrors = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            // Same shape as transientErrors: every code is listed with a null subcode set.
            val loginRecoverableErrors = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            // Only the second and third arguments are filled; the other four are null.
            return AppState(null, transientErrors, loginRecoverableErrors, null, null, null)
        }


        @JvmStatic
        fun initialize(
            context: Application,
            appId: String?,
            loginCallback: LoginCallbackHolder
        ) {
            // initialize, reset, setTypedHolder and setCustomViewVisible all act on
            // LoginManager.getInstance().
            val manager = LoginManager.getInstance()
            val applicationContext = context.applicationContext
            try {
                val logLevel = LoginConfig.logLevel
                // The callback and context are set before the device check, so they are in place
                // even on unsupported devices.
                manager.loginCallback = loginCallback
                manager.context = applicationContext
                // On an unsupported device nothing after this runs: no store loading, no executor
                // and no init task.
                if (DeviceChecks.isSupported(applicationContext)) {
                    SdkStore.getInstance()
                    // The store is loaded before it is prepared.
                    SdkStore.load(applicationContext)
                    SdkStore.getInstance()
                    SdkStore.prepare(applicationContext)
                    // The executor is created on the first supported call and reused after that.
                    if (manager.executor == null) {
                        manager.executor = Executors.newSingleThreadExecutor()
                    }
                    // prepare runs on the calling thread, before any task is queued.
                    manager.prepare(applicationContext, appId)
                    // The task is built on every supported call, even when it ends up not being
                    // queued.
                    val task = DispatchRunnable(manager, 17)
                    // The init task is only queued once
                    if (!LoginConfig.initStarted.getAndSet(true)) {
                        // Only the caller that flips initStarted from false queues the task; later
                        // callers fall through without it.
                        manager.executor.execute(task)
                        return
                    }
                }
            } catch (e: Exception) {
                // Failures are printed and swallowed, so the caller cannot tell whether init ran.
                e.printStackTrace()
                val logLevel = LoginConfig.logLevel
            }
        }


        @JvmStatic
        fun parseErrorCodes(definition: JSONObject): HashMap<Int, Set<Int>?>? {
            // optJSONArray gives null both when the key is missing and when its value is not an
            // array.
            val items = definition.optJSONArray("items")
            // A missing or empty "items" gives null, not an empty map.
            if (items != null && items.length() != 0) {
                val result = HashMap<Int, Set<Int>?>()
                val length = items.length()
                for (i in 0 until length) {
                    val item = items.optJSONObject(i)
                    if (item != null) {
                        // optInt gives 0 for a missing or non-numeric code and turns a numeric
                        // string into its number.
                        val code = item.optInt("code")
                        // Entries that are not objects, and codes that are 0 or missing, are
                        // skipped. A repeated code keeps its last entry.
                        if (code != 0) {
                            val subcodesArray = item.optJSONArray("subcodes")
                            val subcodes: HashSet<Int>?
                            if (subcodesArray != null && subcodesArray.length() > 0) {
                                subcodes = HashSet()
                                val subcodeCount = subcodesArray.length()
                                for (j in 0 until subcodeCount) {
                                    val subcode = subcodesArray.optInt(j)
                                    // Zero subcodes are dropped. If every subcode is zero, the set
                                    // stays empty instead of becoming null.
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                }
                            } else {
                                subcodes = null
                            }
                            // Example: items [{code: 190}, {code: 102, subcodes: [1, 0]}] give
                            // {190: null, 102: {1}}.
                            result[code] = subcodes
                        }
                    }
                }
                return result
            }
            return null
        }


        @JvmStatic
        fun reset() {
            // Works on the same manager instance that initialize sets up.
            val manager = LoginManager.getInstance()
            val logLevel = LoginConfig.logLevel
            // Only listeners and the holder are cleared. The executor, context, custom view and
            // init flag stay, so initialize() will not queue init again.
            manager.loginCallback = null
            manager.authListener = null
            manager.uiListener = null
            manager.pageListener = null
            manager.typedHolder = null
        }


        @JvmStatic
        fun getReplacementText(tag: Node2): String? {
            val name = tag.name
            // Example: br gives a newline, img with alt "x" gives x, iframe gives a no-break space
            // and p gives null.
            if ("br" == name) {
                return "\n"
            }
            if ("img" == name) {
                // A non-String "alt" attribute throws ClassCastException.
                val alt = tag.attributes()["alt"] as String?
                if (alt != null && alt.length != 0) {
                    return alt
                }
                // An image without alt text becomes U+FFFC, the Unicode object replacement
                // character.
                return "\uFFFC"
            }
            // An iframe becomes U+00A0, a no-break space.
            if ("iframe" == name) {
                return "\u00A0"
            }
            // null means the tag has no replacement text.
            return null
        }


        @JvmStatic
        fun setTypedHolder(holder: OneKeyTypedHolder?) {
            val manager = LoginManager.getInstance()
            try {
                val logLevel = LoginConfig.logLevel
                // The holder is stored before the dispatcher is built, so a failure in the next
                // step still leaves the new holder in place.
                manager.typedHolder = holder
                // A new dispatcher replaces resultHandler on every call.
                LoginConfig.resultHandler = CallbackDispatcher(manager, 3)
            } catch (e: Exception) {
                // Exceptions are printed and swallowed, as in initialize, so the caller is not
                // told of a failure.
                e.printStackTrace()
            }
        }


        @JvmStatic
        fun setCustomViewVisible(visible: Boolean) {
            val manager = LoginManager.getInstance()
            val logLevel = LoginConfig.logLevel
            // The view is read once, so a view set later is not affected by this call.
            val view = manager.customView
            if (view != null) {
                // GONE also frees the view's layout space. Android requires this change on the
                // view's UI thread. It does nothing when no custom view is set.
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
