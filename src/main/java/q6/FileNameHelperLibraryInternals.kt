// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into the q6.FileNameHelper object, moved out verbatim: the Facebook
// SDK's codeless event binding view-path matcher (findViewsByPath, getVisibleChildren), a
// reflection instance cache (getOrCreateInstance) and gms' instant-app check (checkInstantApp).
// No app file calls them.
// Imports removed with the moved code:
//   import android.view.ViewGroup
//   import cj.IllegalStateExceptionWrapper
//   import app.download2.ColorInputCallback
//   import app.log.LoginCallbackAdapter
//   import app.log.PathComponent
//   import f4.InstanceStore
//   import java.util.concurrent.ConcurrentHashMap
//   import java.util.regex.Pattern
//   import o6.VersionChecks
//   import util.StreamUtils
package q6

// --- from line 155 ---
    /** 判断当前应用是否以 Instant App 方式运行，结果按 applicationContext 缓存 */
    @Synchronized
    @JvmStatic
    fun checkInstantApp(context: Context): Boolean {
        // The result is cached per application context. A different context forces a fresh check.
        val context2 = context.applicationContext
        val cachedContext = appContext
        if (cachedContext != null) {
            val checkInstantApp = instantAppCache
            // Compared by equality with the application context. Any other application context
            // gets a fresh check.
            if (checkInstantApp != null && cachedContext == context2) {
                return checkInstantApp
            }
        }
        // The cache is cleared before recomputing so a stale value for another context is never
        // returned.
        instantAppCache = null
        if (VersionChecks.isAtLeastO()) {
            // PackageManager.isInstantApp exists from Android O on, hence the class probe below
            // for older versions.
            instantAppCache = context2.packageManager.isInstantApp
        } else {
            try {
                // Before Android O, the presence of the instant-apps runtime class is used as the
                // signal.
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (e: ClassNotFoundException) {
                // If the class is absent, the app is not an instant app.
                instantAppCache = false
            }
        }
        // Stored only after a value is computed. If the check throws, the cache stays null and the
        // next call checks again.
        appContext = context2
        // Non-null here because every branch above assigned it.
        return instantAppCache!!
    }
// --- from line 253 ---
    /**
     * 按 [PathComponent] 递归查找并返回匹配的 View 列表及其层级 key。
     * 支持 id、文本、contentDescription、hint、tag 等条件筛选。
     */
    @JvmStatic
    fun findViewsByPath(view: View?, path: List<PathComponent>, pathIndex: Int, childIndex: Int, mapKey: String): ArrayList<ColorInputCallback> {
        // Keys chain the visible-child positions from the root, e.g. mapKey "0" with childIndex 2
        // gives "0.2".
        val key = "$mapKey.$childIndex"
        // A fresh list per call. This view's own match comes before the matches found in its
        // children.
        val arrayList = ArrayList<ColorInputCallback>()
        if (view == null) {
            // A null view matches nothing.
            return arrayList
        }
        if (pathIndex >= path.size) {
            arrayList.add(ColorInputCallback(view, key))
        } else {
            val keyPath = path[pathIndex]
            // ".." moves to the parent and tries the next component on each visible sibling,
            // including this view. Sibling positions count visible children only.
            if (keyPath.className == "..") {
                // A parent that is not a ViewGroup, as at the root, yields no matches.
                val parent = view.parent
                if (parent is ViewGroup) {
                    val visibleChildren = getVisibleChildren(parent)
                    for (i in visibleChildren.indices) {
                        arrayList.addAll(findViewsByPath(visibleChildren[i], path, pathIndex + 1, i, key))
                    }
                    return arrayList
                }
                return arrayList
            } else if (keyPath.className == ".") {
                // "." adds the view itself and returns without descending.
                arrayList.add(ColorInputCallback(view, key))
                return arrayList
            } else {
                // An index of -1 accepts any position. Otherwise childIndex must equal it.
                if (keyPath.index != -1 && childIndex != keyPath.index) {
                    return arrayList
                }
                // canonicalName is null for anonymous and local classes, so those never match here
                // and must pass the "android." check below.
                if (view.javaClass.canonicalName != keyPath.className) {
                    // On a canonical-name mismatch, only class names containing "android." get a
                    // second chance. For those, the simple name must equal the last dot-separated
                    // segment.
                    if (!Pattern.compile(".*android\\..*").matcher(keyPath.className).matches()) {
                        return arrayList
                    }
                    val split = keyPath.className.split(".")
                    if (split.isEmpty()) {
                        return arrayList
                    }
                    // For example, "android.widget.TextView" is compared with the view's simple
                    // name "TextView".
                    if (view.javaClass.simpleName != split[split.size - 1]) {
                        return arrayList
                    }
                }
                // Each bit of matchBitmask enables one check: 1 is id, 2 is text, 8 is
                // contentDescription, 16 is hint and 4 is tag. The text checks accept either the
                // raw value or the hash of its normalized form.
                if (keyPath.matchBitmask and 1 > 0 && keyPath.id != view.id) {
                    return arrayList
                }
                if (keyPath.matchBitmask and 2 > 0) {
                    val text = LoginCallbackAdapter.getTextOfView(view)
                    val textHash = StreamUtils.hash(StreamUtils.normalize(text))
                    if (keyPath.text != text && keyPath.text != textHash) {
                        return arrayList
                    }
                }
                if (keyPath.matchBitmask and 8 > 0) {
                    val charSequence = view.contentDescription
                    val description = charSequence?.toString() ?: ""
                    val descriptionHash = StreamUtils.hash(StreamUtils.normalize(description))
                    if (keyPath.description != description && keyPath.description != descriptionHash) {
                        return arrayList
                    }
                }
                if (keyPath.matchBitmask and 16 > 0) {
                    val hint = LoginCallbackAdapter.getHintOfView(view)
                    val hintHash = StreamUtils.hash(StreamUtils.normalize(hint))
                    if (keyPath.hint != hint && keyPath.hint != hintHash) {
                        return arrayList
                    }
                }
                if (keyPath.matchBitmask and 4 > 0) {
                    val tag = view.tag
                    val tagText = if (tag != null) view.tag.toString() else ""
                    val tagHash = StreamUtils.hash(StreamUtils.normalize(tagText))
                    if (keyPath.tag != tagText && keyPath.tag != tagHash) {
                        return arrayList
                    }
                }
                // Only the last path component records a match. Earlier components just allow the
                // descent below.
                if (pathIndex == path.size - 1) {
                    // The key recorded is the chained position key built at the top.
                    arrayList.add(ColorInputCallback(view, key))
                }
            }
        }
        // Matched views also descend into their visible children with pathIndex + 1. Once
        // pathIndex is past the end of the path, every visible descendant of a full match is added
        // too.
        if (view is ViewGroup) {
            // Reached only when this view matched or the path is already consumed. Every failed
            // check above has returned.
            val visibleChildren2 = getVisibleChildren(view)
            for (i in visibleChildren2.indices) {
                arrayList.addAll(findViewsByPath(visibleChildren2[i], path, pathIndex + 1, i, key))
            }
        }
        return arrayList
    }
// --- from line 360 ---
    @JvmStatic
    fun getVisibleChildren(parent: ViewGroup): ArrayList<View> {
        val result = ArrayList<View>()
        // Children are visited in layout order. With VISIBLE, GONE, VISIBLE children, the third
        // child gets index 1.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // 0 is View.VISIBLE, so INVISIBLE and GONE children are skipped.
            if (child.visibility == 0) {
                result.add(child)
            }
        }
        return result
    }
// --- from line 428 ---
    @JvmStatic
    fun getOrCreateInstance(clazz: Class<*>): Any {
        // One instance is cached per class name. The class needs an accessible no-arg constructor.
        val map = InstanceStore.cache.instances as ConcurrentHashMap<String?, Any?>
        // Keyed by class name, so classes with the same name from different loaders share one
        // entry.
        val binder = map[clazz.name]
        if (binder == null) {
            val created: Any = try {
                // Class.newInstance lets a constructor's own exceptions through unwrapped. Only
                // the two reflective exceptions below are wrapped.
                clazz.newInstance()
            } catch (e: InstantiationException) {
                throw IllegalStateExceptionWrapper(e, 1)
            } catch (e: IllegalAccessException) {
                throw IllegalStateExceptionWrapper(e, 1)
            }
            // The first call for a name stores its instance, and later calls return the stored
            // one.
            map[clazz.name] = created
            return created
        }
        return binder
    }
