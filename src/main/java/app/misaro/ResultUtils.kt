/*
 * Collects static helpers for a video-creation agent, reachable from Java through @JvmStatic
 * companion members. It prepares phone-number login once per process and builds function-calling
 * tool definitions, with JSON Schema parameter objects, for each WorkflowStage. It appends lines
 * to a size-capped text log and maps Kotlin classes to Java classes. It also runs a look-ahead
 * that picks one of six character-cost modes. The tool builders share chatResponseTool and
 * editVideoScriptTool and read allowed values from AgentSessionInfo and AgentUtils, building new
 * JSON objects on every call. The log helpers need logDir, logFileName and logPrefix assigned
 * before any write, and findLineBreakType gets its decisions from minimumLineCost and the
 * character predicates below it.
 */
package app.misaro

import agent.AgentSessionInfo
import agent.DurationOption
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.account3.LoginTracker
import app.agent.util.AgentUtils
import app.agent.util.ColorUtils2
import app.events.TaskRunnable
import account.bind.bindCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import account.bind.OneKeyBindHelper
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.agent.WorkflowStage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * Static helpers (one-key login preparation, agent tool definitions, log file, text encoding).
 * The side-sheet edge helpers and the QQ open-SDK stat reporting that were merged in here belong to
 * the material and Tencent libraries, which carry them themselves.
 */
class ResultUtils {

    companion object {

        /**
         * Directory that appendToLogFile creates when absent and writes logFileName into; it is
         * read on every write, so reassigning it sends later entries elsewhere.
         */
        @JvmField
        var logDir: String = ""
        /**
         * Empty by default, which keeps appendToLogFile from writing anything until a caller
         * assigns a non-blank name.
         */
        @JvmField
        var logFileName: String = ""
        /**
         * Written at the start of every log line, before the comma-separated entries; a blank
         * value also turns logging off.
         */
        @JvmField
        var logPrefix: String = ""
        /**
         * Set to true by the first prepareOneKeyLogin call before any other work and never reset
         * here, so every later call returns at once, even when the first one threw or found no
         * activity.
         */
        @JvmField
        var oneKeyInitialized: Boolean = false
        @JvmField
        var statsClass: Class<*>? = null
        @JvmField
        var qqReportClass: Class<*>? = null
        @JvmField
        var reportQqMethod: Method? = null
        @JvmField
        var statsMethod: Method? = null
        @JvmField
        var statStatusMethod: Method? = null
        @JvmField
        var qqReportEnabled: Boolean = false

        /**
         * Adds half of expandFactor to factor only for a positive degree; for example factor 3,
         * expandFactor 4 and degree 1 give 5, while degree 0 or below returns 3 unchanged.
         */
        @JvmStatic
        fun halfStepOffset(factor: Float, expandFactor: Float, degree: Int): Float = if (degree > 0) expandFactor / 2.0f + factor else factor
        /**
         * Counts steps from the second index on: defStyle 10, textsize 2 and index 3 give (3 - 1)
         * * 2 + 10 = 14, and index 0 or 1 gives defStyle itself because max clamps the step count
         * at zero.
         */
        @JvmStatic
        fun stepOffset(defStyle: Float, textsize: Float, index: Int): Float = Math.max(0, index - 1) * textsize + defStyle
        /**
         * For a positive index the result is defStyle plus half of expandFactor; otherwise
         * textsize is returned, not defStyle, so the two branches start from different bases.
         */
        @JvmStatic
        fun halfStepOffsetWithBase(textsize: Float, defStyle: Float, expandFactor: Float, index: Int): Float = if (index > 0) expandFactor / 2.0f + defStyle else textsize
        /**
         * Returns the class as Kotlin maps it, so Int::class gives the primitive int class;
         * javaObjectClassOf is the variant that gives the boxed wrapper.
         */
        @JvmStatic
        fun javaClassOf(kClass: KClass<*>): Class<*> = kClass.java

        /**
         * Yields one label per DurationOption constant, in declaration order. The same list fills
         * both the enum key and the description text of the duration parameters, so those two
         * always agree.
         */
        @JvmStatic
        fun listDurationOptions(): ArrayList<String> {
            val options = DurationOption.values()
            val labels = ArrayList<String>(options.size)
            for (option in options) {
                labels.add(option.label)
            }
            return labels
        }


        /**
         * Runs at most once per process. It posts a delayed task, resets the OneKeyBindHelper
         * state around a weak reference to the activity, and then either starts a phone-number
         * prefetch followed by a delayed bind coroutine or opens the account screen directly.
         */
        @JvmStatic
        fun prepareOneKeyLogin(activity: Activity) {
            // The flag is set before any work is done, so a throw further down still leaves the
            // method disabled for later calls.
            if (!oneKeyInitialized) {
                oneKeyInitialized = true

                // Posted to the main looper one second later, whatever happens below, and not
                // cancelled anywhere in this method.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(5), 1000L)
                // Stays at 1000 only on the prefetch path; the account-screen branch sets it to 0,
                // which is what stops the bind coroutine from starting.
                var delayMillis = 1000L

                // Resets the helper's three flags and stores the activity as a WeakReference, so
                // the helper does not keep the activity alive after it is destroyed.
                OneKeyBindHelper.overlayFlag = false
                OneKeyBindHelper.bindingInProgress = false
                OneKeyBindHelper.loginFlag = false
                OneKeyBindHelper.activityRef = WeakReference(activity)
                OneKeyBindHelper.logTag = "RecCloud"

                // The comparison is case-sensitive, so only the exact value "huawei" enters this
                // branch.
                val appType = AppConfig.meta().getAppType()
                val isHuawei = appType.equals("huawei", ignoreCase = false)
                if (isHuawei) {
                    OneKeyBindHelper.overlayFlag = false
                    OneKeyBindHelper.bindingInProgress = false
                    OneKeyBindHelper.loginFlag = false
                }

                // The reference was just assigned, so this check fails only when the activity has
                // already been collected; in that case neither the prefetch nor the account screen
                // runs.
                val activityRef = OneKeyBindHelper.activityRef
                if (activityRef != null && activityRef.get() != null) {
                    // Read once and passed on to launchAccountScreen on the other branch, so both
                    // paths see the same distribution result.
                    val isMainland = ColorUtils2.isMainlandDistribution()
                    // Prefetch the phone number when one-key login is usable; otherwise open the account screen at once
                    if (isMainland && LoginTracker.isAvailable() && !LoginTracker.isPrepared()) {
                        if (LoginTracker.isAvailable()) {
                            try {
                                // Called by reflection on LoginTracker.oneKeyInstance. A null
                                // oneKeyClass (through !!), a missing method or a failure inside
                                // the call all land in the catch, which logs the exception's
                                // simple class name and its stack trace and then continues.
                                LoginTracker.oneKeyClass!!.getMethod("preparePhoneNumber").invoke(LoginTracker.oneKeyInstance)
                                Log.d("OneKeyUtil", "preparePhoneNumber over!")
                            } catch (ex: Exception) {
                                Log.e("OneKeyUtil", "preparePhoneNumber " + ex.javaClass.simpleName)
                                ex.printStackTrace()
                            }
                        }
                    } else {
                        // Taken when any of the three prefetch conditions is false, for example
                        // when LoginTracker already reports isPrepared.
                        OneKeyBindHelper.launchAccountScreen(isMainland)
                        delayMillis = 0L
                    }
                    // True only after the prefetch branch, because the account-screen branch
                    // zeroed the delay.
                    if (delayMillis > 0L) {
                        // The value is cast to CoroutineScope, so if sceneFactory yields anything
                        // else this line throws ClassCastException; bindCoroutine receives the
                        // 1000 ms delay.
                        val scene = OneKeyBindHelper.sceneFactory.value
                        (scene as CoroutineScope).launch { bindCoroutine(delayMillis) }
                    }
                }
            }
        }


        /**
         * Returns true for any primitive class, String, the eight boxed wrapper types and Void;
         * everything else, including arrays and other boxed numbers such as BigDecimal, is false.
         */
        @JvmStatic
        fun isSimpleType(type: Class<*>): Boolean {
            if (type.isPrimitive) return true
            return type == String::class.java || type == Int::class.javaObjectType || type == Long::class.javaObjectType || type == Double::class.javaObjectType || type == Float::class.javaObjectType || type == Boolean::class.javaObjectType || type == Short::class.javaObjectType || type == Char::class.javaObjectType || type == Byte::class.javaObjectType || type == Void::class.java
        }

        /**
         * Boxes the throwable in a failed Result and returns it typed as Any, so Java callers can
         * hold it; throwWrapped is the matching step that throws it again.
         */
        @JvmStatic
        fun wrapException(exception: Throwable): Any = Result.failure<Any?>(exception)

        /**
         * Any value that is not a failed Result, including null, returns without throwing.
         */
        @JvmStatic
        fun throwWrapped(result: Any?) {
            // getOrThrow rethrows the same throwable that was given to wrapException; on a
            // successful Result the value is read and discarded.
            if (result is Result<*>) result.getOrThrow()
        }


        /**
         * Returns the tool list offered to the model at one workflow stage. Each entry has the
         * form {"type":"function","function":{name, description, parameters}}, where parameters is
         * a JSON Schema object. Every handled stage ends its array with chatResponseTool, and a
         * stage without a branch throws.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildToolsForStage(stage: WorkflowStage, promptScene: AgentSessionInfo): JSONArray {
            // shortArgs decides which ratio list is offered and, in the VIDEOS branch, whether
            // edit_video_motion rewrites the whole video prompt or only the camera motion.
            val isShortArgs = promptScene.shortArgs
            return when (stage) {
                // CONFIG offers three tools, in this order: generate_video_script,
                // update_video_config and chat_response.
                WorkflowStage.CONFIG -> {
                    val tools = JSONArray()

                    // The run block keeps this tool's many local objects out of the scope of the
                    // update_video_config tool built after it.
                    run {
                        val tool = JSONObject()
                        tool.put("type", "function")
                        val function = JSONObject().apply {
                            put("name", "generate_video_script")
                            put("description", "当用户想要创作视频、描述场景、故事或画面时，调用此工具生成分镜脚本。用户描述视频内容、场景、故事情节时,根据systemPrompt的规范和要求填充相应字段数据。")
                        }

                        // parameters, properties and the nested schemas are filled bottom-up and
                        // attached at the end of the block, so each object must be complete before
                        // it is put into its parent.
                        val parameters = JSONObject()
                        parameters.put("type", "object")

                        val properties = JSONObject()

                        // project_settings
                        val projectSettings = JSONObject().apply {
                            put("type", "object")
                            put("description", "从用户输入解析的全局参数（可选字段可能缺失）")
                        }
                        val projectProps = JSONObject()
                        projectProps.put("language", JSONObject().apply {
                            put("type", "string")
                            put("description", "脚本输出语言，如 zh、en")
                        })
                        projectProps.put("parsed_style", JSONObject().apply {
                            put("type", "string")
                            put("description", "画面风格描述")
                        })
                        projectProps.put("parsed_duration_seconds", JSONObject().apply {
                            put("type", "integer")
                            put("description", "总时长（秒）")
                        })
                        projectProps.put("scene_duration_seconds", JSONObject().apply {
                            put("type", "integer")
                            // The allowed scene durations come from the session, joined with " /
                            // "; the text lists them, but no enum key is added.
                            put("description", "每个分镜时长（秒），固定枚举之一：" + promptScene.sceneDurations().joinToString(" / "))
                        })
                        projectProps.put("parsed_aspect_ratio", JSONObject().apply {
                            put("type", "string")
                            // The ratio and resolution descriptions come from the shared helpers
                            // at the end of the class, so editVideoScriptTool produces exactly the
                            // same wording.
                            put("description", describeAspectRatios(promptScene))
                        })
                        projectProps.put("parsed_resolution", JSONObject().apply {
                            put("type", "string")
                            put("description", describeResolutions(promptScene))
                        })
                        projectProps.put("calculated_scene_count", JSONObject().apply {
                            put("type", "integer")
                            put("description", "计划分镜数量")
                        })
                        projectSettings.put("properties", projectProps)
                        properties.put("project_settings", projectSettings)

                        properties.put("title", JSONObject().apply {
                            put("type", "string")
                            put("description", "短片标题（与用户输入语言一致）")
                        })

                        // main_character
                        val mainCharacter = JSONObject().apply {
                            put("type", "array")
                            put("description", "视频参考图资源列表，统一包含主要角色、环境和需要跨分镜复用的道具")
                        }
                        // Schema for one element of main_character; name and appearance_prompt are
                        // required, while id and voice_prompt may be missing or null.
                        val mainCharacterSchema = JSONObject()
                        mainCharacterSchema.put("type", "object")
                        val characterProps = JSONObject()
                        // A JSON Schema type given as an array is a union, so ["string", "null"]
                        // lets the model return null for id; voice_prompt and has_character use
                        // the same pattern.
                        val idType = JSONArray()
                        idType.put("string")
                        idType.put("null")
                        characterProps.put("id", JSONObject().apply {
                            put("type", idType)
                            put("description", "角色、环境或道具的唯一资源标识，可为空")
                        })
                        characterProps.put("name", JSONObject().apply {
                            put("type", "string")
                            put("description", "角色、环境或道具的唯一资源名称")
                        })
                        characterProps.put("appearance_prompt", JSONObject().apply {
                            put("type", "string")
                            put("description", "用于生成该角色、环境或道具参考图的完整描述")
                        })

                        val voiceType = JSONArray()
                        voiceType.put("string")
                        voiceType.put("null")
                        characterProps.put("voice_prompt", JSONObject().apply {
                            put("type", voiceType)
                            put("description", "角色音色/说话风格描述；环境和道具为空")
                        })

                        mainCharacterSchema.put("properties", characterProps)
                        // Only these two fields are required in each element, so the code that
                        // reads the model's arguments must handle missing id and voice_prompt.
                        val requiredArray = JSONArray()
                        requiredArray.put("name")
                        requiredArray.put("appearance_prompt")
                        mainCharacterSchema.put("required", requiredArray)
                        mainCharacter.put("items", mainCharacterSchema)
                        properties.put("main_character", mainCharacter)

                        // scenes
                        val scenes = JSONObject().apply {
                            put("type", "array")
                            put("description", "分镜场景列表")
                        }
                        val sceneSchema = JSONObject()
                        sceneSchema.put("type", "object")
                        val sceneProps = JSONObject()
                        sceneProps.put("index", JSONObject().apply {
                            put("type", "integer")
                            put("description", "分镜序号，从1开始")
                        })
                        sceneProps.put("visual_prompt", JSONObject().apply {
                            put("type", "string")
                            put("description", "画面描述，包含光影、视角、动作、环境、旁白/角色的台词内容等")
                        })
                        sceneProps.put("voiceover", JSONObject().apply {
                            put("type", "string")
                            put("description", "旁白/台词，如果没有对白则为空字符串")
                        })
                        sceneProps.put("motion_prompt", JSONObject().apply {
                            put("type", "string")
                            put("description", "运镜描述，如手持镜头、推拉摇移等")
                        })

                        val hasCharType = JSONArray()
                        hasCharType.put("string")
                        hasCharType.put("null")
                        sceneProps.put("has_character", JSONObject().apply {
                            put("type", hasCharType)
                            put("description", "该分镜中出现的角色名，如果是物品特写则为 null")
                        })

                        // Item schema for the character array, so each entry must be a plain
                        // string.
                        val characterArrayProps = JSONObject()
                        characterArrayProps.put("type", "string")

                        sceneProps.put("character", JSONObject().apply {
                            put("type", "array")
                            put("description", "该分镜使用的全部参考图资源名称，包括角色、当前环境和已锚定的重复道具；每项必须与 main_character.name 完全一致，不含 @ 前缀和一次性道具")
                            put("items", characterArrayProps)
                        })
                        sceneSchema.put("properties", sceneProps)
                        // has_character and character are left out of this list, so a scene may
                        // come back without them.
                        val sceneRequired = JSONArray()
                        sceneRequired.put("index")
                        sceneRequired.put("visual_prompt")
                        sceneRequired.put("voiceover")
                        sceneRequired.put("motion_prompt")
                        sceneSchema.put("required", sceneRequired)
                        scenes.put("items", sceneSchema)
                        properties.put("scenes", scenes)
                        parameters.put("properties", properties)
                        // All four top-level fields are required, so a valid call always carries
                        // the whole script.
                        val requiredParams = JSONArray()
                        requiredParams.put("project_settings")
                        requiredParams.put("title")
                        requiredParams.put("main_character")
                        requiredParams.put("scenes")
                        parameters.put("required", requiredParams)
                        function.put("parameters", parameters)
                        tool.put("function", function)
                        tools.put(tool)
                    }

                    // update_video_config takes its defaults from AgentUtils.buildVideoConfig for
                    // this session; those defaults appear only inside the description texts.
                    val configToolIntent = JSONObject()
                    val defaultConfig = AgentUtils.buildVideoConfig(promptScene)
                    // The ratio sets are also spelled out in buildIntentTools and
                    // describeAspectRatios, so a change to the supported ratios has to be made in
                    // all three places.
                    val ratioSupportsDefault = if (promptScene.shortArgs) "9:16 / 16:9 / 1:1" else "9:16 / 16:9 / 1:1 / 4:3 / 3:4"
                    val resolutionDefault = promptScene.resolutions().joinToString(" / ")
                    val durationDefault = promptScene.sceneDurations().joinToString(" / ")
                    configToolIntent.put("type", "function")
                    val configFunctionIntent = JSONObject()
                    configFunctionIntent.put("name", "update_video_config")
                    configFunctionIntent.put("description", "当用户在基础设置阶段要求修改视频参数时调用，如果回复是确认。可更新画面风格、预计视频时长、视频比例、每个分镜的时长、分辨率中的任意一项或多项。")
                    val configParametersIntent = JSONObject()
                    configParametersIntent.put("type", "object")
                    configParametersIntent.put("properties", JSONObject().apply {
                        put("style", JSONObject().apply {
                            put("type", "string")
                            // style and duration get an explicit enum constraint through
                            // putEnumValues, while scene_duration, ratio and resolution only name
                            // their allowed values in the description.
                            putEnumValues(this, AgentUtils.styleNames())
                            put("description", "预估画面风格，返回固定枚举之一：${AgentUtils.styleNames().joinToString(" / ")}。未指定画面风格情况下为${defaultConfig.style}。")
                        })
                        put("duration", JSONObject().apply {
                            put("type", "string")
                            putEnumValues(this, listDurationOptions())
                            put("description", "预估时长，返回固定枚举之一：${listDurationOptions().joinToString(" / ")}。未指定的情况下，时长为${defaultConfig.duration}")
                        })
                        put("scene_duration", JSONObject().apply {
                            put("type", "string")
                            put("description", "每个分镜的时长，返回固定枚举之一：${durationDefault}。未指定的情况下，时长为${defaultConfig.eachScenesDuration}")
                        })
                        put("ratio", JSONObject().apply {
                            put("type", "string")
                            put("description", "预估视频比例，返回固定枚举之一：${ratioSupportsDefault}。未指定视频比例情况下为${defaultConfig.ratio}")
                        })
                        put("resolution", JSONObject().apply {
                            put("type", "string")
                            put("description", "预估分辨率，返回固定枚举之一：${resolutionDefault}。未指定分辨率情况下为${defaultConfig.resolution}。")
                        })
                        put("message", JSONObject().apply {
                            put("type", "string")
                            put("description", "可选，回复给用户的简短确认文案")
                        })
                    })
                    // An empty required array makes every field optional, so the model can send
                    // only the settings it wants to change.
                    configParametersIntent.put("required", JSONArray())
                    configFunctionIntent.put("parameters", configParametersIntent)
                    configToolIntent.put("function", configFunctionIntent)
                    tools.put(configToolIntent)

                    // Appended last, which keeps chat_response at the end of the CONFIG array, as
                    // in every other branch.
                    tools.put(chatResponseTool())
                    tools
                }

                // This stage and QUOTE_CONFIRM offer the same two tools.
                WorkflowStage.SCRIPT -> run {
                    val editToolArray = JSONArray()
                    editToolArray.put(editVideoScriptTool(promptScene))
                    editToolArray.put(chatResponseTool())
                    editToolArray
                }

                WorkflowStage.QUOTE_CONFIRM -> run {
                    val generatingTools = JSONArray()
                    generatingTools.put(editVideoScriptTool(promptScene))
                    generatingTools.put(chatResponseTool())
                    generatingTools
                }

                // VOICE_SELECT offers edit_voice_select and chat_response; only preference is
                // required, so must_change and message may be absent.
                WorkflowStage.VOICE_SELECT -> {
                    val tools = JSONArray()
                    val tool = JSONObject()
                    tool.put("type", "function")
                    val function = JSONObject()
                    function.put("name", "edit_voice_select")
                    function.put("description", "当用户在音色确认阶段想“换个音色/调整声音风格/改成男声或女声/更温柔或更有力量”等时调用。你必须直接给出本次改音色的偏好要求，并让系统立即重新推荐新音色。禁止返回让用户继续选择、二次确认或追问偏好的内容。所有文本字段必须与用户输入语言一致（用户中文就返回中文，用户英文就返回英文）。")
                    val parameters = JSONObject()
                    parameters.put("type", "object")
                    val properties = JSONObject()
                    properties.put("preference", JSONObject().apply {
                        put("type", "string")
                        put("description", "用户希望的新音色偏好描述（如：更温柔的女声、少年感男声、更有故事感、语速慢一些等）")
                    })
                    properties.put("must_change", JSONObject().apply {
                        put("type", "boolean")
                        put("description", "是否必须更换为不同于当前推荐音色的新音色。默认 true。")
                    })
                    properties.put("message", JSONObject().apply {
                        put("type", "string")
                        put("description", "可选，给用户的简短执行中提示文案。不得包含“请再选择/是否确认/要不要继续”等二次确认或追问；语言必须与用户输入一致。")
                    })
                    parameters.put("properties", properties)
                    val required = JSONArray()
                    required.put("preference")
                    parameters.put("required", required)
                    function.put("parameters", parameters)
                    tool.put("function", function)
                    tools.put(tool)
                    tools.put(chatResponseTool())
                    tools
                }

                // STORYBOARD_IMAGES offers edit_storyboard_image and chat_response.
                WorkflowStage.STORYBOARD_IMAGES -> {
                    val tools = JSONArray()
                    val tool = JSONObject()
                    tool.put("type", "function")
                    val function = JSONObject()
                    function.put("name", "edit_storyboard_image")
                    function.put(
                        "description",
                        "当用户想要修改分镜图片时调用。支持单个或多个分镜，若用户未明确指定分镜可设置 apply_all=true 对全部分镜生效。prompt 仅描述需要改动的画面要点（如时间、天气、光影、镜头视角、风格强度、主体动作），不要重写整段剧情。"
                    )
                    val parameters = JSONObject()
                    parameters.put("type", "object")
                    val properties = JSONObject()
                    // scene_index, scene_indexes and apply_all are all optional and none excludes
                    // another, so the model may send any mix of them or none; only prompt is
                    // required.
                    properties.put("scene_index", JSONObject().apply {
                        put("type", "integer")
                        put("description", "单个分镜索引（从1开始，即第几镜）。")
                    })
                    properties.put("scene_indexes", JSONObject().apply {
                        put("type", "array")
                        put("description", "批量修改的分镜索引列表（从1开始）。")
                        put("items", JSONObject().apply { put("type", "integer") })
                    })
                    properties.put("apply_all", JSONObject().apply {
                        put("type", "boolean")
                        put("description", "当用户未指定分镜或明确要求全部修改时设为 true。")
                    })
                    properties.put("prompt", JSONObject().apply {
                        put("type", "string")
                        put("description", "仅填写本次分镜图的增量修改要求，不要改角色身份或剧情主线。示例：'改成黄昏逆光，地面有雨后反光，镜头稍微低机位。'")
                    })
                    parameters.put("properties", properties)
                    val required = JSONArray()
                    required.put("prompt")
                    parameters.put("required", required)
                    function.put("parameters", parameters)
                    tool.put("function", function)
                    tools.put(tool)
                    tools.put(chatResponseTool())
                    tools
                }

                // CHARACTER_IMAGES offers edit_character_image and chat_response; characters can
                // be picked by name, by 1-based index or as a list, with only prompt required.
                WorkflowStage.CHARACTER_IMAGES -> run {
                    val tools = JSONArray()
                    val tool = JSONObject()
                    tool.put("type", "function")
                    val function = JSONObject()
                    function.put("name", "edit_character_image")
                    function.put(
                        "description",
                        "当用户想要修改角色定妆图片时调用。只能修改角色的外观特征，支持单个或多个角色，若用户未明确指定角色，可设置 apply_all=true 对全部角色生效。prompt 只描述要修改的外观特征（如发色、服装、表情、配饰、光影、风格强度），不要重复人物身份、人数、角色名或完整人物设定，避免在一张图中生成多个人物。"
                    )
                    val parameters = JSONObject()
                    parameters.put("type", "object")
                    val properties = JSONObject()
                    properties.put("character_name", JSONObject().apply {
                        put("type", "string")
                        put("description", "角色名称（如'小美'、'Maya'）。与 character_index 二选一，优先使用名称。")
                    })
                    properties.put("character_index", JSONObject().apply {
                        put("type", "integer")
                        put("description", "角色索引（从1开始，即'第几个角色'）。与 character_name 二选一。")
                    })
                    properties.put("character_names", JSONObject().apply {
                        put("type", "array")
                        put("description", "需要批量修改的角色名列表。")
                        put("items", JSONObject().apply { put("type", "string") })
                    })
                    properties.put("character_indexes", JSONObject().apply {
                        put("type", "array")
                        put("description", "需要批量修改的角色索引列表（从1开始）。")
                        put("items", JSONObject().apply { put("type", "integer") })
                    })
                    properties.put("apply_all", JSONObject().apply {
                        put("type", "boolean")
                        put("description", "当用户未指定角色或明确要求全部修改时设为 true。")
                    })
                    properties.put("prompt", JSONObject().apply {
                        put("type", "string")
                        put("description", "仅填写“增量修改特征”的提示词，不要写完整人物描述；不要包含角色名/人物身份/人数/完整角色设定。示例：'改成银白短发，增加皮夹克金属质感，表情更冷峻，背景光偏冷蓝。'")
                    })
                    parameters.put("properties", properties)
                    val required = JSONArray()
                    required.put("prompt")
                    parameters.put("required", required)
                    function.put("parameters", parameters)
                    tool.put("function", function)
                    tools.put(tool)
                    tools.put(chatResponseTool())
                    tools
                }

                // VIDEOS offers three tools: edit_video_motion, export_video and chat_response.
                WorkflowStage.VIDEOS -> run {
                    val tools = JSONArray()
                    val tool = JSONObject()
                    tool.put("type", "function")
                    val function = JSONObject()
                    function.put("name", "edit_video_motion")
                    // With shortArgs the tool asks for complete new video prompts per scene;
                    // without it, only camera-motion instructions.
                    val description = if (isShortArgs) {
                        "当用户想要修改已生成的视频时调用，支持单个或多个视频。例如：'第一个视频改成人物向镜头奔跑'、'第二个视频更紧张一些'、'重新生成视频'等。必须返回 prompts 数组，单个视频也只返回一个数组元素；每一项都要带 index 和 prompt。若用户未明确指定视频，可设置 apply_all=true，并为所有当前视频分镜分别返回 prompts。prompts 内每一项都要按对应分镜的当前视频描述提示词和用户输入内容融合改写，生成各自不同的完整新视频描述提示词；不要生成一个通用提示词应用到所有画面。应保留用户未要求改变的主体、角色、场景、剧情、风格等关键信息，只更新用户要求变化的动作、画面、节奏、镜头、氛围等内容。禁止返回让用户继续选择、二次确认或追问偏好的内容。所有文本字段必须与用户输入语言一致（用户中文就返回中文，用户英文就返回英文）。"
                    } else {
                        "当用户想要修改已生成视频时调用。只能修改运镜效果，支持单个或多个视频。例如：'第一个视频运镜修改为镜头推进'、'第二个视频镜头跟拍'、'重新生成视频'等。必须返回 prompts 数组，单个视频也只返回一个数组元素；每一项都要带 index 和 prompt。若用户未明确指定视频，可设置 apply_all=true，并为所有当前视频分镜分别返回 prompts。prompts 内每一项都要结合对应分镜当前画面/运镜和用户输入，生成各自不同的运镜修改指令；不要生成一个通用提示词应用到所有画面。prompt 只描述运镜变化（如推进、拉远、摇镜、跟拍、镜头速度、节奏、稳定性），不要改动画面主体、人物设定或剧情。禁止返回让用户继续选择、二次确认或追问偏好的内容。所有文本字段必须与用户输入语言一致（用户中文就返回中文，用户英文就返回英文）。"
                    }
                    function.put("description", description)
                    val parameters = JSONObject()
                    parameters.put("type", "object")
                    val properties = JSONObject()
                    // video_index and scene_index are aliases, as are video_indexes and
                    // scene_indexes; only prompts is required, so these top-level selectors are
                    // optional.
                    properties.put("video_index", JSONObject().apply {
                        put("type", "integer")
                        put("description", "视频分镜索引（从1开始，即第几镜）。")
                    })
                    properties.put("scene_index", JSONObject().apply {
                        put("type", "integer")
                        put("description", "video_index 的别名，含义相同。")
                    })
                    properties.put("video_indexes", JSONObject().apply {
                        put("type", "array")
                        put("description", "批量修改的视频分镜索引列表（从1开始）。")
                        put("items", JSONObject().apply { put("type", "integer") })
                    })
                    properties.put("scene_indexes", JSONObject().apply {
                        put("type", "array")
                        put("description", "video_indexes 的别名，含义相同。")
                        put("items", JSONObject().apply { put("type", "integer") })
                    })
                    properties.put("apply_all", JSONObject().apply {
                        put("type", "boolean")
                        put("description", "当用户未指定分镜或明确要求全部修改时设为 true。")
                    })
                    // Each element of prompts carries its own index and prompt, so one call can
                    // change several videos with a different prompt for each.
                    properties.put("prompts", JSONObject().apply {
                        put("type", "array")
                        if (isShortArgs) {
                            put("description", "必须填写。每个元素对应一个分镜；即使只修改一个分镜，也返回一个元素。prompt 是该分镜融合用户修改要求后的完整新视频描述提示词。必须逐镜改写，不能把同一个 prompt 复制到所有分镜。")
                        } else {
                            put("description", "必须填写。每个元素对应一个分镜；即使只修改一个分镜，也返回一个元素。prompt 是该分镜专属的运镜修改指令。必须逐镜生成，不能把同一个 prompt 复制到所有分镜。")
                        }
                        put("items", JSONObject().apply {
                            put("type", "object")
                            put("properties", JSONObject().apply {
                                put("video_index", JSONObject().apply {
                                    put("type", "integer")
                                    put("description", "视频分镜索引（从1开始，即第几镜）。")
                                })
                                put("scene_index", JSONObject().apply {
                                    put("type", "integer")
                                    put("description", "video_index 的别名，含义相同。")
                                })
                                put("index", JSONObject().apply {
                                    put("type", "integer")
                                    put("description", "视频分镜索引（从1开始，即第几镜）。")
                                })
                                put("prompt", JSONObject().apply {
                                    put("type", "string")
                                    put("description", if (isShortArgs) "该分镜的完整新视频描述提示词。" else "该分镜的专属运镜修改指令。")
                                })
                            })
                            // Inside each element only index and prompt are required; video_index
                            // and scene_index are offered as optional alternatives.
                            put("required", JSONArray().apply {
                                put("index")
                                put("prompt")
                            })
                        })
                    })
                    parameters.put("properties", properties)
                    val required = JSONArray()
                    required.put("prompts")
                    parameters.put("required", required)
                    function.put("parameters", parameters)
                    tool.put("function", function)
                    tools.put(tool)

                    // export_video takes no arguments: its properties object and required array
                    // are both empty.
                    val exportTool = JSONObject()
                    exportTool.put("type", "function")
                    val exportFunction = JSONObject()
                    exportFunction.put("name", "export_video")
                    exportFunction.put("description", "当用户想要导出、下载、保存视频到相册时使用此工具。例如：'导出视频'、'下载视频'、'保存视频到相册'、'导出'、'下载'等。")
                    val exportParameters = JSONObject()
                    exportParameters.put("type", "object")
                    exportParameters.put("properties", JSONObject())
                    val exportRequired = JSONArray()
                    exportParameters.put("required", exportRequired)
                    exportFunction.put("parameters", exportParameters)
                    exportTool.put("function", exportFunction)
                    tools.put(exportTool)

                    tools.put(chatResponseTool())
                    tools
                }

                else -> {
                    // Stages without a branch above throw here, so adding a WorkflowStage constant
                    // without a branch makes this method fail at run time for that stage.
                    throw NoWhenBranchMatchedException()
                }
            }
        }


        /**
         * Writes one log line holding the stack trace of the throwable, or an empty field when it
         * is null. Like appendToLogFile it is synchronized on the companion object, so lines from
         * different threads are not interleaved.
         */
        @JvmStatic
        @Synchronized
        fun logThrowable(exception: Throwable?) {
            val entry = ArrayList<String>()
            // printStackTrace into a StringWriter captures the full trace, including causes, as
            // one string; it still contains its own line breaks.
            entry.add(if (exception != null) {
                val stringWriter = StringWriter()
                exception.printStackTrace(PrintWriter(stringWriter))
                stringWriter.toString()
            } else {
                ""
            })
            // With a null throwable the written line is just the prefix followed by ", " and a
            // newline.
            appendToLogFile(entry)
        }


        /**
         * Builds one line from logPrefix followed by ", " plus each element, and appends it to
         * logDir/logFileName, restarting the file when it would pass 51200. I/O failures are
         * swallowed.
         */
        @JvmStatic
        @Synchronized
        fun appendToLogFile(list: ArrayList<*>) {
            // Nothing is written, and no directory or file is created, while isBlank
            // reports the file name or the prefix.
            if (!logFileName.isBlank() && !logPrefix.isBlank()) {
                val buffer = StringBuffer()
                buffer.append(logPrefix)
                // Each element is cast to String outside the try, so a non-String element throws
                // ClassCastException to the caller instead of being swallowed.
                list.forEach { buffer.append(", " + (it as String)) }
                buffer.append("\n")
                try {
                    val directory = File(logDir)
                    // Creates any missing parent directories on each call, so deleting the
                    // directory between writes does not stop logging.
                    if (!directory.exists()) directory.mkdirs()
                    val logFile = File(logDir, logFileName)
                    if (!logFile.exists()) logFile.createNewFile()
                    // Start the file over once it would grow past 50 KB
                    val writer = if (buffer.length + logFile.length() <= 51200L) FileWriter(logFile, true) else FileWriter(logFile)
                    // With 51000 bytes already in the file, a 300-character entry gives 51300 >
                    // 51200, so the writer opened above has truncated the file and it ends up
                    // holding only this entry; a 100-character entry would have been appended. The
                    // check adds the entry's character count to the file's byte length.
                    writer.write(buffer.toString())
                    writer.flush()
                    writer.close()
                } catch (ex: Exception) {
                    // Any I/O exception ends the call quietly; the caller gets no sign that the
                    // line was lost.
                    return
                }
            }
        }


        /**
         * Maps a primitive Kotlin class to its boxed Java class, for example Int::class to
         * java.lang.Integer and Unit-free void to Void; non-primitive classes come back unchanged.
         */
        @JvmStatic
        fun javaObjectClassOf(kClass: KClass<*>): Class<*> {
            val primitiveClass = kClass.java
            if (primitiveClass.isPrimitive) {
                // Matches on the primitive's Java name; every one of the nine primitive names is
                // covered, so the fall-through return is reached only by non-primitive classes.
                when (primitiveClass.name) {
                    "double" -> return Double::class.javaObjectType
                    "int" -> return Int::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "void" -> return Void::class.java
                    "boolean" -> return Boolean::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "short" -> return Short::class.javaObjectType
                }
            }
            return primitiveClass
        }

        /**
         * Rounds each of the six costs up and marks the entries that share the minimum.
         */
        @JvmStatic
        fun minimumLineCost(coeff: FloatArray, digitCost: IntArray, digitCount: ByteArray): Int {
            // coeff, digitCost and digitCount must each hold at least six entries. Example: coeff
            // [1.2, 2, 1.0, 3, 1.5, 4] rounds to [2, 2, 1, 3, 2, 4]; the counts go up at 0 and 1,
            // are cleared when 1 appears at index 2, and the result is 1 with only digitCount[2]
            // set.
            Arrays.fill(digitCount, 0.toByte())
            var minDigitCost = Int.MAX_VALUE
            for (i in 0 until 6) {
                val cost = Math.ceil(coeff[i].toDouble()).toInt()
                digitCost[i] = cost
                // A new strictly lower cost clears the counts gathered so far, and the check after
                // it counts the current entry, so ties with the minimum each get 1.
                if (minDigitCost > cost) {
                    Arrays.fill(digitCount, 0.toByte())
                    minDigitCost = cost
                }
                if (minDigitCost == cost) digitCount[i]++
            }
            return minDigitCost
        }

        /**
         * Never returns normally. The message holds the character and its code as four hex digits;
         * for example 'é' (code 0xE9) gives "0x00e9".
         */
        @JvmStatic
        fun throwIllegalCharacter(char: Char) {
            val hexStr = Integer.toHexString(char.code)
            // Left-pads the hex string to four digits; a Char code never needs more than four hex
            // digits, so the substring length cannot go negative.
            val padded = "0000".substring(0, 4 - hexStr.length) + hexStr
            throw IllegalArgumentException("Illegal character: $char (0x$padded)")
        }


        /**
         * Only the ASCII digits '0' to '9' count; other Unicode digits return false.
         */
        @JvmStatic
        fun isDigitChar(char: Char): Boolean {
            return char >= '0' && char <= '9'
        }

        /**
         * True for codes 128 to 255 only; ASCII is below this range, and characters above 255 are
         * outside it as well.
         */
        @JvmStatic
        fun isExtendedLatinChar(char: Char): Boolean {
            return char.code in 128..255
        }

        /**
         * The accepted set is carriage return, '*', '>', space, ASCII digits and ASCII uppercase
         * letters; mode 3 in findLineBreakType charges its low cost only for these.
         */
        @JvmStatic
        fun isSpecialAsciiChar(it: Char): Boolean {
            return it == '\r' || it == '*' || it == '>' || it == ' ' || it in '0'..'9' || it in 'A'..'Z'
        }

        /**
         * Looks ahead from [startIndex] and returns the index (0-5) of the cheapest mode by running cost;
         * [currentMode] is returned when there is nothing left to read.
         */
        @JvmStatic
        fun findLineBreakType(content: CharSequence, startIndex: Int, currentMode: Int): Int {
            // Nothing left to read, so the current mode is kept without running any comparison.
            if (startIndex >= content.length) {
                return currentMode
            }

            // Staying in the current mode costs nothing, while every other mode starts with a
            // switch cost: from mode 0 the costs are 1, or 1.25 for mode 5; from any other mode, 1
            // is added to each.
            val penalties = if (currentMode == 0) {
                floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
            } else {
                // The current mode is then zeroed, so with currentMode 3 the start is [1, 2, 2, 0,
                // 2, 2.25].
                floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f).also { it[currentMode] = 0f }
            }

            // i counts the characters consumed so far; it is incremented before the checks, so at
            // least four characters are read before any early decision.
            var i = 0
            while (true) {
                // Reached when the input ends before a decision. Mode 0 wins whenever it ties the
                // minimum rounded cost, then a unique minimum at mode 5, 4, 2 or 3, and mode 1
                // otherwise.
                if (startIndex + i == content.length) {
                    val penaltyCounts = ByteArray(6)
                    val penaltiesTmp = IntArray(6)
                    val minCost = minimumLineCost(penalties, penaltiesTmp, penaltyCounts)
                    var penaltyCountSum = 0
                    for (counts in penaltyCounts) penaltyCountSum += counts
                    if (penaltiesTmp[0] == minCost) {
                        return 0
                    }
                    if (penaltyCountSum == 1 && penaltyCounts[5] > 0) return 5
                    if (penaltyCountSum == 1 && penaltyCounts[4] > 0) return 4
                    if (penaltyCountSum == 1 && penaltyCounts[2] > 0) return 2
                    if (penaltyCountSum == 1 && penaltyCounts[3] > 0) return 3
                    // Covers both a unique minimum at mode 1 and any tie that leaves out mode 0.
                    return 1
                }
                val char = content[startIndex + i]
                i++
                if (isDigitChar(char)) {
                    penalties[0] += 0.5f
                } else if (isExtendedLatinChar(char)) {
                    penalties[0] = Math.ceil(penalties[0].toDouble()).toFloat() + 2f
                } else {
                    penalties[0] = Math.ceil(penalties[0].toDouble()).toFloat() + 1f
                }
                // Mode 1 charges two thirds of a unit for space, digits and uppercase letters,
                // twice that for other characters below 128, and four times that for codes
                // 128-255.
                penalties[1] += if (char != ' ' && (char !in '0'..'9') && char !in 'A'..'Z') {
                    if (isExtendedLatinChar(char)) 2.6666667f else 1.3333334f
                } else {
                    0.6666667f
                }
                // Mode 2 uses the same costs as mode 1, except that lowercase letters take the
                // cheap rate instead of uppercase.
                penalties[2] += if (char != ' ' && (char !in '0'..'9') && char !in 'a'..'z') {
                    if (isExtendedLatinChar(char)) 2.6666667f else 1.3333334f
                } else {
                    0.6666667f
                }
                // Mode 3 charges two thirds only for the isSpecialAsciiChar set; other characters
                // cost about 3.33, or 4.33 for codes 128-255.
                penalties[3] += if (isSpecialAsciiChar(char)) {
                    0.6666667f
                } else {
                    if (isExtendedLatinChar(char)) 4.3333335f else 3.3333333f
                }
                // Mode 4 charges 0.75 for characters from ' ' to '^', and 3.25 or 4.25 for the
                // rest; mode 5 below charges exactly 1 per character.
                penalties[4] += if (char in ' '..'^') 0.75f else (if (isExtendedLatinChar(char)) 4.25f else 3.25f)
                penalties[5] += 1f

                // Before four characters are read, only the end-of-input branch can return.
                if (i < 4) {
                    continue
                }
                val penaltiesTmp = IntArray(6)
                val penaltyCounts = ByteArray(6)
                minimumLineCost(penalties, penaltiesTmp, penaltyCounts)

                var penaltyCountSum = 0
                for (counts in penaltyCounts) penaltyCountSum += counts

                val firstCost = penaltiesTmp[0]
                val lastCost = penaltiesTmp[5]
                // Mode 0 returns only when it is strictly cheaper than all five others after
                // rounding. Example from mode 0 on "ABCD": costs round to [4, 4, 7, 4, 4, 6], so
                // no check here returns; the input then ends and the end branch returns 0 because
                // mode 0 ties the minimum.
                if (firstCost < lastCost && firstCost < penaltiesTmp[1] && firstCost < penaltiesTmp[2] && firstCost < penaltiesTmp[3] && firstCost < penaltiesTmp[4]) {
                    return 0
                }
                // Leaving the loop leads to the final return of 5.
                if (lastCost < firstCost) {
                    break
                }
                // When none of modes 1 to 4 reaches the minimum, the minimum belongs to mode 0 or
                // 5, and 5 is returned.
                if (penaltyCounts[1] + penaltyCounts[2] + penaltyCounts[3] + penaltyCounts[4] == 0) {
                    return 5
                }
                // Unique minima at modes 4, 2 and 3 are checked in that order; each needs the
                // count sum to be 1, so a tie skips them.
                if (penaltyCountSum == 1 && penaltyCounts[4] > 0) {
                    return 4
                }
                if (penaltyCountSum == 1 && penaltyCounts[2] > 0) {
                    return 2
                }
                if (penaltyCountSum == 1 && penaltyCounts[3] > 0) {
                    return 3
                }
                val secondCost = penaltiesTmp[1]
                val secondCostPlusOne = secondCost + 1
                // Mode 1 is chosen only when it is cheaper by more than a full unit than modes 0,
                // 5, 4 and 2; it is then compared with mode 3.
                if (secondCostPlusOne < firstCost && secondCostPlusOne < lastCost && secondCostPlusOne < penaltiesTmp[4] && secondCostPlusOne < penaltiesTmp[2]) {
                    val thirdCost = penaltiesTmp[3]
                    if (secondCost < thirdCost) {
                        return 1
                    }
                    if (secondCost == thirdCost) {
                        // On a tie with mode 3, the scan looks further ahead: the first carriage
                        // return, '*' or '>' picks 3, the first character outside
                        // isSpecialAsciiChar picks 1, and reaching the end picks 1.
                        for (j in startIndex + i + 1 until content.length) {
                            val c = content[j]
                            if (c == '\r' || c == '*' || c == '>') {
                                return 3
                            }
                            if (!isSpecialAsciiChar(c)) {
                                return 1
                            }
                        }
                        return 1
                    }
                }
            }
            // Reached only through the break taken when mode 5 costs strictly less than mode 0.
            return 5
        }

        // Tool for plain chat replies, appended to every stage
        @JvmStatic
        @Throws(JSONException::class)
        fun chatResponseTool(): JSONObject {
            // Builds a new object on each call, so each stage's array holds its own copy and
            // changes to one tool array do not reach another.
            val tool = JSONObject()
            tool.put("type", "function")
            val function = JSONObject().apply {
                put("name", "chat_response")
                put("description", "当用户在闲聊、提问或与视频创作无关时，使用此工具进行回复。用于回答问题、进行普通对话。")
            }
            val parameters = JSONObject()
            parameters.put("type", "object")
            val properties = JSONObject()
            properties.put("message", JSONObject().apply {
                put("type", "string")
                put("description", "回复给用户的消息内容")
            })
            parameters.put("properties", properties)
            val required = JSONArray()
            // message is the only field and it is required, so every chat_response call carries
            // reply text.
            required.put("message")
            parameters.put("required", required)
            function.put("parameters", parameters)
            tool.put("function", function)
            return tool
        }

        // Tool for editing or regenerating an existing storyboard script
        @JvmStatic
        @Throws(JSONException::class)
        fun editVideoScriptTool(promptScene: AgentSessionInfo): JSONObject {
            // Has the same parameter schema as generate_video_script in the CONFIG branch,
            // including the same required fields; only the name, the descriptions and the
            // "complete modified list" wording differ. It is used by both SCRIPT and
            // QUOTE_CONFIRM.
            val tool = JSONObject()
            tool.put("type", "function")
            val function = JSONObject().apply {
                put("name", "edit_video_script")
                put("description", "当用户对现有剧本内容不满意、优化已有分镜脚本中的某个分镜、某个角色、重新生成分镜等根据systemPrompt的规范和要求使用此工具对分镜进行修改或者重新生成。例如：'把第2个分镜改成xxx'、'优化第1个分镜的画面'、'删除第3个分镜'、'添加一个新分镜'、'重新生成分镜'等。必须返回修改后的完整脚本。禁止返回让用户继续选择、二次确认或追问偏好的内容。所有文本字段必须与用户输入语言一致（用户中文就返回中文，用户英文就返回英文）。")
            }
            val parameters = JSONObject()
            parameters.put("type", "object")
            val properties = JSONObject()
            properties.put("project_settings", JSONObject().apply {
                put("type", "object")
                put("description", "解析后的全局参数（保持或更新，可选字段可能缺失）")
                put("properties", JSONObject().apply {
                    put("language", JSONObject().apply {
                        put("type", "string")
                        put("description", "脚本语言")
                    })
                    put("parsed_style", JSONObject().apply {
                        put("type", "string")
                        put("description", "画面风格")
                    })
                    put("parsed_duration_seconds", JSONObject().apply {
                        put("type", "integer")
                        put("description", "总时长（秒）")
                    })
                    put("scene_duration_seconds", JSONObject().apply {
                        put("type", "integer")
                        // As in CONFIG, the allowed scene durations come from the session at call
                        // time, so two sessions may produce different tool texts.
                        put("description", "每个分镜时长（秒），固定枚举之一：${promptScene.sceneDurations().joinToString(" / ")}")
                    })
                    put("parsed_aspect_ratio", JSONObject().apply {
                        put("type", "string")
                        put("description", describeAspectRatios(promptScene))
                    })
                    put("parsed_resolution", JSONObject().apply {
                        put("type", "string")
                        put("description", describeResolutions(promptScene))
                    })
                    put("calculated_scene_count", JSONObject().apply {
                        put("type", "integer")
                        put("description", "分镜数量")
                    })
                })
            })
            properties.put("title", JSONObject().apply {
                put("type", "string")
                put("description", "短片标题（与原脚本语言一致）")
            })
            properties.put("main_character", JSONObject().apply {
                put("type", "array")
                put("description", "视频参考图资源列表（保持或更新），统一包含主要角色、环境和需要跨分镜复用的道具")
                put("items", JSONObject().apply {
                    put("type", "object")
                    put("properties", JSONObject().apply {
                        put("id", JSONObject().apply {
                            put("type", JSONArray().apply {
                                put("string")
                                put("null")
                            })
                            put("description", "角色、环境或道具的唯一资源标识，可为空")
                        })
                        put("name", JSONObject().apply {
                            put("type", "string")
                            put("description", "角色、环境或道具的唯一资源名称")
                        })
                        put("appearance_prompt", JSONObject().apply {
                            put("type", "string")
                            put("description", "用于生成该角色、环境或道具参考图的完整描述")
                        })
                        put("voice_prompt", JSONObject().apply {
                            put("type", JSONArray().apply {
                                put("string")
                                put("null")
                            })
                            put("description", "角色音色/说话风格描述；环境和道具为空")
                        })
                    })
                    // Each main_character element must carry name and appearance_prompt, matching
                    // the CONFIG schema.
                    put("required", JSONArray().apply {
                        put("name")
                        put("appearance_prompt")
                    })
                })
            })

            properties.put("scenes", JSONObject().apply {
                put("type", "array")
                put("description", "修改后的完整分镜场景列表")
                put("items", JSONObject().apply {
                    put("type", "object")
                    put("properties", JSONObject().apply {
                        put("index", JSONObject().apply {
                            put("type", "integer")
                            put("description", "分镜序号，从1开始")
                        })
                        put("visual_prompt", JSONObject().apply {
                            put("type", "string")
                            put("description", "画面描述")
                        })
                        put("voiceover", JSONObject().apply {
                            put("type", "string")
                            put("description", "旁白/台词")
                        })
                        put("motion_prompt", JSONObject().apply {
                            put("type", "string")
                            put("description", "运镜描述")
                        })
                        put("has_character", JSONObject().apply {
                            put("type", JSONArray().apply {
                                put("string")
                                put("null")
                            })
                            put("description", "该分镜中出现的角色名")
                        })
                        put("character", JSONObject().apply {
                            put("type", "array")
                            put("description", "该分镜使用的全部参考图资源名称，包括角色、当前环境和已锚定的重复道具；每项必须与 main_character.name 完全一致，不含 @ 前缀和一次性道具")
                            put("items", JSONObject().apply { put("type", "string") })
                        })
                    })
                    // Scenes require the same four fields as in CONFIG; has_character and
                    // character stay optional.
                    put("required", JSONArray().apply {
                        put("index")
                        put("visual_prompt")
                        put("voiceover")
                        put("motion_prompt")
                    })
                })
            })

            parameters.put("properties", properties)
            // All four top-level fields are required because the description asks for the whole
            // modified script, not a diff.
            parameters.put("required", JSONArray().apply {
                put("project_settings")
                put("title")
                put("main_character")
                put("scenes")
            })

            function.put("parameters", parameters)
            tool.put("function", function)
            return tool
        }

        /**
         * Returns two tools, confirm_video_generation_intent followed by chat_response. The first
         * asks the model whether to start a generation run and to estimate style, duration, scene
         * duration, ratio and resolution, with defaults taken from AgentUtils.buildVideoConfig.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildIntentTools(promptScene: AgentSessionInfo): JSONArray {
            val tools = JSONArray()
            val intentTool = JSONObject()
            // The defaults are computed once and written into several descriptions, so all fields
            // of this tool name the same default configuration.
            val defaultConfig = AgentUtils.buildVideoConfig(promptScene)
            val ratioSupports = if (promptScene.shortArgs) "9:16 / 16:9 / 1:1" else "9:16 / 16:9 / 1:1 / 4:3 / 3:4"
            val resolutionSupports = promptScene.resolutions().joinToString(" / ")
            val durationSupports = promptScene.sceneDurations().joinToString(" / ")

            intentTool.put("type", "function")
            val intentFunction = JSONObject()
            intentFunction.put("name", "confirm_video_generation_intent")
            intentFunction.put("description", "用于判断用户是否要进入或重新开始一轮视频生成流程。如果用户是在描述要制作的视频内容/主题/故事/画面，则 should_generate=true；如果只是闲聊、仅修改当前结果或提问，则 should_generate=false 并给出简短回复。若 should_generate=true，还要从用户输入中预估基础配置（style/duration/ratio/resolution），若用户输入中未包含任何基础配置信息，则（style ${defaultConfig.style}/duration ${defaultConfig.duration}/ratio ${defaultConfig.ratio}/resolution ${defaultConfig.resolution}）都为默认值。")
            val intentParameters = JSONObject()
            intentParameters.put("type", "object")
            val intentProperties = JSONObject()
            intentProperties.put("should_generate", JSONObject().apply {
                put("type", "boolean")
                put("description", "是否进入视频生成流程")
            })
            intentProperties.put("message", JSONObject().apply {
                put("type", "string")
                put("description", "给用户的提示或回复")
            })
            // Unlike update_video_config, no enum key is added here; the allowed values appear
            // only in the description text.
            intentProperties.put("style", JSONObject().apply {
                put("type", "string")
                put("description", "预估画面风格，返回固定枚举之一：${AgentUtils.styleNames().joinToString(" / ")}。未指定画面风格情况下为${defaultConfig.style}。")
            })
            intentProperties.put("duration", JSONObject().apply {
                put("type", "string")
                put("description", "预估时长，返回固定枚举之一：${listDurationOptions().joinToString(" / ")}。未指定时长情况下为${defaultConfig.duration}。")
            })
            intentProperties.put("scene_duration", JSONObject().apply {
                put("type", "string")
                put("description", "每个分镜的时长，返回固定枚举之一：${durationSupports}。未指定的情况下，默认时长为${defaultConfig.eachScenesDuration}")
            })
            intentProperties.put("ratio", JSONObject().apply {
                put("type", "string")
                put("description", "预估视频比例，返回固定枚举之一：$ratioSupports。未指定视频比例情况下为${defaultConfig.ratio}")
            })
            intentProperties.put("resolution", JSONObject().apply {
                put("type", "string")
                put("description", "预估分辨率，返回固定枚举之一：$resolutionSupports。未指定分辨率情况下为${defaultConfig.resolution}。")
            })
            intentParameters.put("properties", intentProperties)
            // Only should_generate and message are required, so the estimated settings may all be
            // missing even when should_generate is true.
            val intentRequired = JSONArray()
            intentRequired.put("should_generate")
            intentRequired.put("message")
            intentParameters.put("required", intentRequired)
            intentFunction.put("parameters", intentParameters)
            intentTool.put("function", intentFunction)
            tools.put(intentTool)
            tools.put(chatResponseTool())
            return tools
        }


        /**
         * Writes the values, in list order, as the "enum" array of target, replacing any existing
         * enum key; an empty list produces an empty enum array.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putEnumValues(target: JSONObject, values: List<String>) {
            val enumArray = JSONArray()
            for (value in values) {
                enumArray.put(value)
            }
            target.put("enum", enumArray)
        }

        /**
         * With shortArgs three ratios are listed, otherwise five; the text begins with a fixed
         * label and joins the values with " / ".
         */
        @JvmStatic
        fun describeAspectRatios(match: AgentSessionInfo): String {
            val values = if (match.shortArgs) listOf("16:9", "9:16", "1:1") else listOf("9:16", "16:9", "1:1", "4:3", "3:4")
            return "画幅比，固定枚举之一：${values.joinToString(" / ")}"
        }

        /**
         * The allowed resolutions come from the session and are joined with " / ", the same way as
         * the resolution defaults in the CONFIG and intent tools.
         */
        @JvmStatic
        fun describeResolutions(match: AgentSessionInfo): String {
            val values = match.resolutions()
            return "分辨率，固定枚举之一：${values.joinToString(" / ")}"
        }

    }
}
