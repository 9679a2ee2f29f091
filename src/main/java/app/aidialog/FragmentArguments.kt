package app.aidialog

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * `val count by argument(0)`: reads the fragment argument named like the property, or [default]
 * when the arguments lack it or hold a value of another type. Read on each access, so it sees
 * arguments set after construction.
 */
fun <T> Fragment.argument(default: T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, property ->
        @Suppress("DEPRECATION")
        val value = fragment.arguments?.get(property.name)
        @Suppress("UNCHECKED_CAST")
        when {
            value == null -> default
            // A null default accepts any stored value unchecked. Otherwise the stored value must
            // match the default's boxed type, so an Int default of 0 stays 0 when the argument
            // holds "5".
            default == null || default!!::class.javaObjectType.isInstance(value) -> value as T
            else -> default
        }
    }
