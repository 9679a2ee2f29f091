// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into cf.CallbackDispatcher, moved out verbatim: Room's generated
// database helper (mode-0 constructor from AppDatabase_Impl), the Facebook login configuration's
// permission set / nonce / PKCE verifier (mode-2 constructor), RxPermissions' lazy fragment (mode-11
// constructor, getFragment), guava's ToStringHelper (mode-12 constructor, toString) and the
// datatransport provider `get` (supertype i5.b_2<Any>). The app reaches this class only through
// app/database/CallbackDispatcher.kt, which uses the 4-argument constructor; nothing calls these.
// Header before the move:
//   class CallbackDispatcher : ResultCallback, i5.b_2<Any>, DialogCallback, RequestCallback {
// Imports removed with the moved code:
//   import android.content.Context
//   import androidx.fragment.app.FragmentManager
//   import com.melvovan.reccloud.db.AppDatabase_Impl
//   import kotlin.random.asKotlinRandom
//   import java.security.SecureRandom
//   import java.util.Arrays
//   import java.util.Collections
//   import java.util.UUID
package cf

// --- from line 107 ---
    // Returns the cached fragment, adding it to the fragment manager on first use
    fun getFragment(): wd.c {
        // Locked on this, so two threads cannot both find no fragment and add two fragments under
        // tag "b".
        synchronized(this) {
            // owner caches the fragment. Once it is set, the manager in data is not read again.
            if (owner == null) {
                val fragmentManager = data as FragmentManager
                // A fragment already present under tag "b" is reused instead of a second one being
                // added.
                var fragment = fragmentManager.findFragmentByTag("b") as wd.c?
                if (fragment == null) {
                    fragment = wd.c()
                    // commitNow adds the fragment at once, so a second findFragmentByTag("b") sees
                    // it rather than a pending transaction.
                    fragmentManager.beginTransaction().add(fragment, "b").commitNow()
                }
                owner = fragment
            }
            return owner as wd.c
        }
    }
// --- from line 127 ---
    override fun get(): Any {
        // Each call builds a new m5.c from the context and the values the two providers return at
        // that moment.
        val context = (owner as ab.c<*>).b as Context
        val eventStore = (data as mk.a_2<*>).get() as n5.d
        val config = (extra as o2.a_2<*>).get() as m5.a_2
        return m5.c(context, eventStore, config)
    }
// --- from line 328 ---
    // Formats the linked value holders as "name{value, value, ...}"
    override fun toString(): String {
        when (mode) {
            12 -> {
                // 32 is only the starting capacity. Longer output grows the builder.
                val builder = StringBuilder(32)
                // A null name appends "null", so a null name with no values prints "null{}".
                builder.append(owner as String?)
                builder.append('{')
                // The head holder carries no value, so the walk starts at its successor.
                var holder = (data as ta.b_2).c as ta.b_2?
                var separator = ""
                while (holder != null) {
                    val value = holder.b
                    // No separator comes before the first value, and ", " comes before each later
                    // one.
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Arrays go through deepToString on a one-element wrapper, so nested
                        // arrays print their contents. The outer brackets are then cut off: an int
                        // array [1, 2] is printed as "[1, 2]", not "[[1, 2]]".
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        // A null value prints as "null". Example: name "Foo" with values 1 and
                        // null gives "Foo{1, null}".
                        builder.append(value)
                    }
                    holder = holder.c as ta.b_2?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
// --- from line 362 ---
    constructor(database: AppDatabase_Impl) {
        mode = 0
        owner = database
        data = InsertionAdapter(0)
        // This object is built and not kept.
        EntityChangeAdapter(0)
        extra = EntityChangeAdapter(1)
    }
// --- from line 371 ---
    // Holds the requested permissions plus a nonce and a PKCE code verifier
    constructor(collection: Collection<*>?) {
        mode = 2
        // A random UUID string is 36 characters with hyphens and no spaces, so it always passes
        // the nonce check below.
        val nonce = UUID.randomUUID().toString()
        // 43 to 128 characters from the unreserved set below is the length and alphabet that PKCE
        // (RFC 7636) requires for a code verifier.
        val length = (43..128).random()
        // 66 characters in all: 26 lower case, 26 upper case, 10 digits and 4 symbols.
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        // The verifier must not be guessable, so it draws from SecureRandom, not the default
        // Random.
        val random = SecureRandom().asKotlinRandom()
        // Each character is drawn independently, so repeats are allowed.
        val codeVerifier = List(length) { chars.random(random) }.joinToString("")
        // Fails with IllegalArgumentException if the nonce is empty or contains a space, or if the
        // verifier does not pass h0.a_2.j.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && h0.a_2.j(codeVerifier))
        // Copied into a new set, so later changes to the caller's collection do not reach it.
        val permissions = if (collection != null) HashSet<Any?>(collection) else HashSet()
        // "openid" is always added, even when the collection is null or empty. A duplicate entry
        // collapses in the set.
        permissions.add("openid")
        // Wrapped as unmodifiable, so callers cannot change the permission set after it is built.
        owner = Collections.unmodifiableSet(permissions)
        data = nonce
        extra = codeVerifier
    }
// --- from line 396 ---
    constructor(permissions: wd.b_2, fragmentManager: FragmentManager) {
        mode = 11
        extra = permissions
        // getFragment reads the manager from data.
        data = fragmentManager
    }
// --- from line 402 ---
    constructor(className: String) {
        mode = 12
        val head = ta.b_2(11)
        data = head
        // Head and tail start as the same empty holder; toString walks on from this head.
        extra = head
        owner = className
    }
