/*
 * Stores the Boolean argument into the shared Ref.BooleanRef; both type branches do the same, and
 * a null argument throws.
 */
package app.speechtext

import kotlin.jvm.internal.Ref

class BooleanRefSetter(val ref: Ref.BooleanRef, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(type){
            0->{
                ref.element = p1 as Boolean
            }
            else->{
                ref.element = p1 as Boolean
            }
        }
    }

}
