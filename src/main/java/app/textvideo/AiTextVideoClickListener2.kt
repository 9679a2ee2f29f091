package app.textvideo

import android.os.Bundle
import android.view.View
import app.dialogs.ConversationDialogFragment

class AiTextVideoClickListener2(private val activity: TextVideoFragment,private val action:Int):View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0->{
                val bundle = Bundle()
                bundle.putString("task_id", "")
                bundle.putString("conversation_id", activity.conversationId)

                val conversationFragment = ConversationDialogFragment()
                conversationFragment.arguments = bundle
                conversationFragment.show(
                    activity.requireActivity().supportFragmentManager,
                    ""
                )


            }
            1->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            2->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            3->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            4->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            5->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            6->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            7->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            8->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            9->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            10->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            11->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            12->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            13->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
            else->{
                // Not constructed by any app file; body kept in AiTextVideoClickListener2UnusedKinds.kt.
            }
        }
    }
}
