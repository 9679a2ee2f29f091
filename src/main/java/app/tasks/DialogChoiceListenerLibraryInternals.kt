// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.tasks.DialogChoiceListener, moved out verbatim: zxing's
// Reed-Solomon encoder (kind-9 constructor from a Galois field, addErrorCorrection), Crashlytics'
// development-platform detection (kind-0 constructor from t2.c) and RxPermissions' request mapper
// (kind-3 constructor, `apply`, supertype sj.c<Any?, Any?>). No app file calls them or builds those
// kinds through these constructors.
// Header before the move:
//   class DialogChoiceListener : ResultCallback<Any?>, sj.c<Any?, Any?>, DialogCallback,
//       OnCompleteListener<Any>, DialogChoiceCallback {
// Imports removed with the moved code:
//   import android.content.pm.PackageManager
//   import android.text.TextUtils
//   import android.util.Log
//   import java.io.IOException
package app.tasks

// --- from line 81 ---
    /**
     * The generator cache starts with the degree-0 polynomial [1]. addErrorCorrection extends it
     * on demand, so entry d always has degree d.
     */
    constructor(galoisField: yb.a_2) {
        // Kind 9 keeps the field in target and the generator cache in payload, and
        // addErrorCorrection casts them back in that same slot order.
        kind = 9
        target = galoisField
        val generators = ArrayList<yb.b_2>()
        payload = generators
        // Entry 0 is added here, so the cache is never empty and addErrorCorrection can always
        // read its last entry.
        generators.add(yb.b_2(galoisField, intArrayOf(1)))
    }
// --- from line 93 ---
    // Detects the development platform (Unity or Flutter) of the app.
    constructor(holder: t2.c) {
        kind = 0
        // A nonzero id means the Unity version resource exists. Unity is therefore checked first
        // and takes precedence over Flutter.
        val resourceId = x9.f.d(holder.b as Context, "com.google.firebase.crashlytics.unity_version", "string")
        // holder.b must be a Context, or this cast throws ClassCastException.
        val context = holder.b as Context
        if (resourceId != 0) {
            target = "Unity"
            val version = context.resources.getString(resourceId)
            // Only the Unity branch stores a version in payload; the Flutter and neither branches
            // leave it null.
            payload = version
            val msg = "Unity Editor version is: $version"
            // Priority 2 is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", msg, null)
            }
        } else {
            var isFlutter = false
            if (context.assets != null) {
                try {
                    // Flutter is inferred only from whether this asset opens; its content is never
                    // read.
                    val stream = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    isFlutter = true
                } catch (e: IOException) {
                    // no Flutter assets present
                }
            }
            if (isFlutter) {
                target = "Flutter"
                payload = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                // When neither platform is found, both fields are null.
                target = null
                payload = null
            }
        }
    }
// --- from line 136 ---
    constructor(permissions: wd.b_2, names: Array<String>) {
        // Kind 3 reverses kind 9's slot order: the permissions object goes in payload and the
        // names go in target.
        kind = 3
        payload = permissions
        target = names
    }
// --- from line 163 ---
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        // These casts hold only for instances built by the kind-3 constructor; any other kind
        // throws ClassCastException here.
        val rxPermissions = payload as wd.b_2
        val names = target as Array<String>
        // list gets exactly one entry per name, in the order of names.
        val list = ArrayList<nj.g<wd.a_2>>(names.size)
        val unrequested = ArrayList<String>()
        val fragmentLazy = rxPermissions.a
        for (name in names) {
            // The fragment must be attached on every pass, or this throws.
            val activity: Context = fragmentLazy.e().activity
                ?: throw IllegalStateException("This fragment must be attached to an activity.")
            // A granted name gets an immediate entry and is never requested.
            if (activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
                list.add(nj.g.e(wd.a_2(name, true, false)))
            } else {
                val fragment: Fragment = fragmentLazy.e()
                val fragmentActivity: Context = fragment.activity
                    ?: throw IllegalStateException("This fragment must be attached to an activity.")
                // A name revoked by policy also gets an immediate entry and is not requested.
                if (fragmentActivity.packageManager
                        .isPermissionRevokedByPolicy(name, fragment.activity!!.packageName)
                ) {
                    list.add(nj.g.e(wd.a_2(name, false, false)))
                } else {
                    // An existing subject for the name is reused, so a name that already has one
                    // is not added to the request again.
                    var subject = fragmentLazy.e().a[name] as lk.d<wd.a_2>?
                    if (subject == null) {
                        unrequested.add(name)
                        // The new subject goes into the map before the request call below.
                        subject = lk.d<wd.a_2>()
                        fragmentLazy.e().a[name] = subject
                    }
                    list.add(subject)
                }
            }
        }
        // Only names without a pending subject are requested, all in one call with request code
        // 42.
        if (unrequested.isNotEmpty()) {
            val requested = unrequested.toTypedArray()
            fragmentLazy.e()
            TextUtils.join(", ", requested)
            fragmentLazy.e().requestPermissions(requested, 42)
        }
        val source = nj.g.d(list)
        val prefetch = nj.c.a
        uj.a_2.b(prefetch, "prefetch")
        return ak.n(source, prefetch)
    }
// --- from line 209 ---
    // Reed-Solomon: replaces the last ecCount entries of data with error correction codewords.
    @Suppress("UNCHECKED_CAST")
    fun addErrorCorrection(ecCount: Int, data: IntArray?) {
        // For example, size 10 with ecCount 4 keeps 6 data entries and overwrites the last 4.
        if (ecCount == 0) {
            // ecCount 0 is rejected first. A null data array then throws at the !! on the next
            // line.
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataCount = data!!.size - ecCount
        // data must be longer than ecCount; for example, size 4 with ecCount 4 fails here.
        if (dataCount <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        // Only a kind-9 instance has a generator list and field in these slots; any other kind
        // throws ClassCastException here.
        val generators = payload as ArrayList<yb.b_2>
        val size = generators.size
        val gf = target as yb.a_2
        // The cache is grown up to index ecCount. Each step multiplies the previous generator by a
        // degree-1 factor [1, gf.a[degree - 1 + gf.f]].
        if (ecCount >= size) {
            var last = generators[generators.size - 1]
            // The loop runs from the current size up to ecCount inclusive, so generators[ecCount]
            // exists afterwards. For example, size 1 and ecCount 3 appends degrees 1, 2 and 3.
            for (degree in generators.size..ecCount) {
                var factor = intArrayOf(1, gf.a[degree - 1 + gf.f])
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    factor = if (firstNonZero == 2) {
                        intArrayOf(0)
                    } else {
                        factor.copyOfRange(firstNonZero, 2)
                    }
                }
                val lastField = last.a
                // Every cached polynomial must carry the same field as the encoder, or the growth
                // stops with an exception.
                if (lastField != gf) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val lastCoefficients = last.b
                // A zero leading coefficient marks the zero polynomial, so the product collapses
                // to lastField.c, the value used as zero below.
                last = if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastField.c
                } else {
                    val length = lastCoefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    // Coefficients are added with xor while multiplying.
                    for (x in 0..<length) {
                        val coefficient = lastCoefficients[x]
                        for (y in 0..<factorLength) {
                            product[x + y] = product[x + y] xor lastField.a(coefficient, factor[y])
                        }
                    }
                    yb.b_2(lastField, product)
                }
                // Entries are appended in degree order, which keeps the rule that index d holds
                // degree d.
                generators.add(last)
            }
        }
        // When ecCount is below the old size, the cached entry is used without any growth.
        val generator = generators[ecCount]
        // Leading zeros are trimmed, so [0,0,5,7] becomes [5,7], and all-zero data becomes [0].
        var coefficients = data.copyOfRange(0, dataCount)
        if (dataCount == 0) {
            throw IllegalArgumentException()
        }
        // A single-entry block is kept as it is, even when that entry is 0.
        if (dataCount > 1 && coefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataCount && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            coefficients = if (firstNonZero == dataCount) {
                intArrayOf(0)
            } else {
                coefficients.copyOfRange(firstNonZero, dataCount)
            }
        }
        if (ecCount < 0) {
            throw IllegalArgumentException()
        }
        val length: Int = coefficients.size
        // The data is shifted up by ecCount places, and the trailing ecCount slots stay zero to
        // receive the remainder.
        val shifted = IntArray(length + ecCount)
        for (x in 0..<length) {
            shifted[x] = gf.a(coefficients[x], 1)
        }
        var remainder = yb.b_2(gf, shifted)
        // The generator must share the encoder's field, or the division is refused.
        if (gf != generator.a) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients: IntArray = generator.b
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree: Int = generator.b()
        val leading: Int = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leading == 0) {
            throw java.lang.ArithmeticException()
        }
        // The inverse of the generator's leading coefficient is computed once, outside the
        // division loop.
        val logLeading: Int = gf.b[leading]
        val inverseIndex = gf.d - logLeading - 1
        val inverseLeading: Int = gf.a[inverseIndex]
        val zero: yb.b_2 = gf.c
        var quotient: yb.b_2 = zero
        // Long division: each pass scales and shifts the generator so its leading term cancels the
        // remainder's leading term. The loop stops when the remainder's degree falls below the
        // generator's, or when the remainder becomes zero.
        while (remainder.b() >= generator.b()) {
            val remainderCoefficients: IntArray = remainder.b
            if (remainderCoefficients[0] == 0) {
                break
            }
            val degreeDifference: Int = remainder.b() - generator.b()
            val remainderDegree: Int = remainder.b()
            val scale: Int =
                gf.a(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverseLeading)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField: yb.a_2 = generator.a
            val term: yb.b_2 = if (scale == 0) {
                generatorField.c
            } else {
                val generatorLength: Int = generatorCoefficients.size
                val scaled = IntArray(generatorLength + degreeDifference)
                for (x in 0..<generatorLength) {
                    scaled[x] = generatorField.a(generatorCoefficients[x], scale)
                }
                yb.b_2(generatorField, scaled)
            }
            if (degreeDifference < 0) {
                throw java.lang.IllegalArgumentException()
            }
            val monomial: yb.b_2 =
                if (scale == 0) {
                    zero
                } else {
                    val monomialCoefficients = IntArray(degreeDifference + 1)
                    monomialCoefficients[0] = scale
                    yb.b_2(
                        gf,
                        monomialCoefficients
                    )
                }
            quotient = quotient.a(monomial)
            remainder = remainder.a(term)
        }
        val remainderCoefficients: IntArray = remainder.b
        // Leading zeros can leave the remainder shorter than ecCount. The gap is zero-filled so
        // the codewords stay right-aligned; for example, ecCount 4 with remainder [3,9] writes
        // 0,0,3,9.
        val padding = ecCount - remainderCoefficients.size
        for (x in 0..<padding) {
            data[dataCount + x] = 0
        }
        // The remainder ends exactly at data.size, since dataCount + padding + remainder size =
        // dataCount + ecCount. For example, size 10, ecCount 4 and remainder [3,9] give padding 2,
        // so 3 and 9 land at indexes 8 and 9.
        java.lang.System.arraycopy(
            remainderCoefficients,
            0,
            data,
            dataCount + padding,
            remainderCoefficients.size
        )
    }
