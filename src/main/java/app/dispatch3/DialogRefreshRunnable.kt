/*
 * Runs one of many small UI, threading and networking actions, chosen by the integer tag given at
 * construction and applied to target, which each branch casts to the type it needs. Most branches
 * copy stored values into Android pickers, run or clear pending work, or hand target to a single
 * call. Tag 12 is the largest path: transformParameters turns a graph request's parameters into
 * Conversions API event maps, which are appended to the event list held in CloudbridgeTransformer;
 * the list is trimmed and its oldest batch is sent as a JSON POST whose outcome goes to
 * ResponseCallback. The event list outlives each run, so events not sent now wait for later tag 12
 * runs.
 */
package app.dispatch3

import android.os.Process
import android.util.Log
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.work.CoroutineWorker
import app.activity.PendingRunnableHolder
import ads.model.CloudbridgeTransformer
import app.cloudbridge.ConversionsTransformer
import app.cloudbridge.CustomEventField
import app.cloudbridge.CustomEventSection
import app.cloudbridge.DataField
import app.cloudbridge.EventType
import app.cloudbridge.OtherEventConstant
import app.cloudbridge.ResponseCallback
import app.compose.callback.DispatchLambda
import app.compose.textvalue.TextInputCommand
import app.compose.textvalue.TextInputSession
import app.core2.CoreHelper
import app.data.repo.FetchUserByIdCoroutine
import app.data.repo.UserViewModel
import app.dispatch.DownloadViewModel
import app.executor.TaskExecutor
import app.graph.GraphRequestHolder
import app.graph.LogCategory
import app.internal.CapiLogger
import app.internal.JsonUtils
import app.io.StreamUtils
import app.keyboard.KeyboardController
import app.prefs.PreferencesQueue
import app.reason.Reason
import app.reason.ReasonHandler
import app.support.ThrowableFormatter
import app.tasks.TaskAction
import app.tasks.TaskController
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.DateRangePickerDialog
import app.ui.dialog.LocalTimePickerDialog
import app.ui.dialog.TimeSelectDialog
import app.ui.helper.DialogHelper
import com.dormeren.app.feat.user.SearchUserDialog
import com.google.android.material.textfield.TextInputLayout
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayDeque
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance pairs one target with a tag. run() casts target to the type its tag expects, so a
 * mismatched pair fails with ClassCastException only when it runs, not when it is built. Any tag
 * outside 0 to 28 falls through to CoroutineWorker.a.
 */
class DialogRefreshRunnable(val target: Any, val tag: Int) :
    Runnable {
    override fun run() {
        when (tag) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> {
                val dateRangePickerDialog = target as DateRangePickerDialog
                val datePickerBinding = dateRangePickerDialog.binding
                // minDate and maxDate are held in seconds, and multiplying by 1000 gives the epoch
                // milliseconds the picker takes: 1_700_000_000 becomes 1_700_000_000_000.
                dateRangePickerDialog.minDate?.let {
                    datePickerBinding.datePicker.setMinDate(it * 1000L)
                }
                dateRangePickerDialog.maxDate?.let {
                    datePickerBinding.datePicker.setMaxDate(it * 1000L)
                }
                val initialDate = dateRangePickerDialog.initialDate
                if (initialDate != null) {
                    val minDate = dateRangePickerDialog.minDate
                    val maxDate = dateRangePickerDialog.maxDate
                    // The initial date is applied only when it lies inside both bounds
                    // inclusively, compared in seconds, and a null bound counts as open. Outside
                    // that range the picker keeps whatever date it already shows.
                    if ((minDate == null || initialDate >= minDate) && (maxDate == null || initialDate <= maxDate)) {
                        // The value -1 is mapped to epoch millisecond 0 instead of being scaled to
                        // -1000.
                        val date = if (initialDate == -1L) 0L else initialDate * 1000
                        val calendar = dateRangePickerDialog.calendar
                        calendar.timeInMillis = date
                        // calendar[1], calendar[2] and calendar[5] are the Calendar YEAR, MONTH
                        // and DAY_OF_MONTH fields. MONTH is already zero-based like updateDate's
                        // month, so unlike tag 2 no adjustment is made; the calendar's time zone
                        // decides which day is shown.
                        datePickerBinding.datePicker.updateDate(
                            calendar[1], calendar[2], calendar[5]
                        )
                    }
                }
            }

            2 -> {
                val datePickerDialog = target as DatePickerDialog
                val datePickerBinding2 = datePickerDialog.binding
                // selectedId bounds the picker from below and unusedId from above, both scaled
                // from seconds to milliseconds. Unlike tag 1, the selected date is then applied
                // without any range check.
                datePickerDialog.selectedId?.let {
                    datePickerBinding2.datePicker.setMinDate(it * 1000L)
                }
                datePickerDialog.unusedId?.let {
                    datePickerBinding2.datePicker.setMaxDate(it * 1000L)
                }
                val selectedDate = datePickerDialog.selectedDate
                // monthValue counts from 1, while updateDate takes a zero-based month, so March
                // (3) is passed as 2.
                datePickerBinding2.datePicker.updateDate(
                    selectedDate.year,
                    selectedDate.monthValue - 1,
                    selectedDate.dayOfMonth
                )
            }

            3 -> {
                val timeSelectDialog = target as TimeSelectDialog
                // In the 24-hour branch the value is treated as seconds from midnight, and in the
                // other branch as epoch seconds. When it is null, the picker is left untouched.
                val startAsSecondsFromMidnight = timeSelectDialog.initialMillis
                if (startAsSecondsFromMidnight != null) {
                    val binding3 = timeSelectDialog.binding
                    if (timeSelectDialog.is24Hour) {
                        // Whole hours and the leftover minutes are cut from the seconds count:
                        // 49_500 gives hour 13 and minute (49_500 % 3600) / 60 = 45. Any remaining
                        // seconds are dropped.
                        binding3.timePicker.hour =
                            (startAsSecondsFromMidnight / 3600).toInt()
                        binding3.timePicker.minute =
                            ((timeSelectDialog.initialMillis!! % 3600) / 60).toInt()
                    } else {
                        // Here the value is scaled to epoch milliseconds and read back through the
                        // dialog's calendar as HOUR_OF_DAY and MINUTE, so the hour shown depends
                        // on that calendar's time zone.
                        val date2 = startAsSecondsFromMidnight * 1000
                        val calendar2 = timeSelectDialog.calendar
                        calendar2.timeInMillis = date2
                        binding3.timePicker.hour = calendar2[11]
                        binding3.timePicker.minute = calendar2[12]
                    }
                }
            }

            4 -> {
                val localTimePickerDialog = target as LocalTimePickerDialog
                // Hour and minute are copied straight from selectedTime, with no bounds check.
                localTimePickerDialog.binding.timePicker.hour =
                    localTimePickerDialog.selectedTime.hour
                localTimePickerDialog.binding.timePicker.minute =
                    localTimePickerDialog.selectedTime.minute
            }

            5 -> {
                val reason = target as Reason
                ReasonHandler.handle(reason)
            }

            6 -> {
                val unused = DefaultTimeBar.N0
                (target as DefaultTimeBar).d(false)
            }

            7 -> {
                val unused2 = PlayerControlView.t1
                (target as PlayerControlView).o()
            }

            8 -> {
                val pendingRunnableHolder = target as PendingRunnableHolder
                // The pending runnable runs at most once per posting: it is cleared afterwards, so
                // a second run finds null and does nothing. If run() throws, the clear is skipped
                // and the runnable stays pending.
                val pendingPendingRunnable = pendingRunnableHolder.pending
                if (pendingPendingRunnable != null) {
                    pendingPendingRunnable.run()
                    pendingRunnableHolder.pending = null
                }
            }

            9 -> ComponentDialog.a(target as ComponentDialog)
            10 -> {
                // The calling thread's priority is set to -16 before the wrapped runnable runs. On
                // Android a more negative value means a higher priority, and the setting stays on
                // that thread after run() returns.
                Process.setThreadPriority(-16)
                (target as Runnable).run()
            }

            11 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surface = sphericalGLSurfaceView.y
                // The loop over a runs only while y still holds a value, so a run after the
                // clean-up below skips it.
                if (surface != null) {
                    val iterator = sphericalGLSurfaceView.a.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().a.B0(null)
                    }
                }
                // x and y are released through safe calls, so a field that is already null is
                // skipped, and both are then set to null.
                val surfaceTexture = sphericalGLSurfaceView.x
                surfaceTexture?.release()
                surface?.release()
                sphericalGLSurfaceView.x = null
                sphericalGLSurfaceView.y = null
            }

            12 -> {
                // Tag 12 turns one graph request into Conversions API events, adds them to the
                // shared queue in CloudbridgeTransformer and posts at most 10 queued events in one
                // request.
                val graphRequestHolder = target as GraphRequestHolder

                val componentsList = graphRequestHolder.path?.split("/")

                val logCategoryEvents = LogCategory.DEVELOPER_ERRORS
                // The path must split on "/" into exactly two parts, as "a/b" does. A null path or
                // any other count is logged as a developer error, and nothing is queued or sent.
                if (componentsList == null || componentsList.size != 2) {
                    CapiLogger.log(
                        logCategoryEvents,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        graphRequestHolder
                    )
                    return
                }

                // credentials is read inside try because reading an uninitialised lateinit
                // property throws UninitializedPropertyAccessException, and in that case the
                // request is dropped. The endpoint is credentials.url + "/capi/" + id + "/events".
                val urlString = try {
                    val credentials = CloudbridgeTransformer.credentials
                    credentials.url + "/capi/" + credentials.id + "/events"
                } catch (e: UninitializedPropertyAccessException) {
                    CapiLogger.log(
                        logCategoryEvents,
                        "CAPITransformerWebRequests",
                        "\n Credentials not initialized Error when logging: \n%s",
                        e
                    )
                    return
                }

                val logCategory = LogCategory.APP_EVENTS
                val parameters = graphRequestHolder.parameters
                // A null parameters object or a null result from transformParameters ends the run
                // before the queue is touched.
                val parameterData = (if (parameters != null) {
                    transformParameters(
                        parameters, graphRequestHolder.customEvents, logCategory
                    )
                } else {
                    null
                }) ?: return

                // The queue persists across runs, so events left over from earlier runs are sent
                // before this request's own events.
                CloudbridgeTransformer.events().addAll(parameterData)

                // The queue is capped at 1000 entries by dropping the oldest: with 995 queued and
                // 8 added, removeAmount is 3 and the first 3 events are discarded.
                val removeAmount =
                    max(0, CloudbridgeTransformer.events().size - 1000)
                if (removeAmount > 0) {
                    CloudbridgeTransformer.transformedEvents = (CloudbridgeTransformer.events()
                        .drop(removeAmount) as MutableList)
                }

                // A batch takes the first min(size, 10) events. With 1000 queued, 10 are copied
                // into data and 990 stay for later runs.
                val endIndex =
                    minOf(CloudbridgeTransformer.events().size, 10)

                val data = CloudbridgeTransformer.events().slice(IntRange(0, endIndex - 1))

                // The batch leaves the queue before the POST is made, so it is no longer queued
                // whatever the outcome; data keeps its own copy from slice.
                CloudbridgeTransformer.events().subList(0, endIndex).clear()
                val jsonArray: JSONArray = JSONArray(data)


                val jsonObject = JSONObject(
                    mapOf(
                        "data" to jsonArray, "accessKey" to CloudbridgeTransformer.credentials.key
                    )
                )
                // The access key is masked in the logged copy of the request body
                val formatted = JSONObject(
                    mapOf("data" to jsonArray, "accessKey" to "***")
                ).toString(2)
                CapiLogger.log(
                    logCategory,
                    "CAPITransformerWebRequests",
                    "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                    urlString,
                    graphRequestHolder,
                    formatted
                )

                val postBody = jsonObject.toString()

                val headers: Map<String, String> = mapOf(
                    "Content-Type" to "application/json"
                )

                // The callback is built with the batch it reports on, so every invoke call below
                // refers to the same events.
                val onResponse = ResponseCallback(data, 0)

                try {
                    val url = URL(urlString)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    headers?.keys?.forEach { key ->
                        connection.setRequestProperty(key, headers[key])
                    }

                    // doOutput ends up true because the method was just set to POST.
                    // connectTimeout is 60 seconds, and no read timeout is set.
                    connection.doOutput =
                        (connection.requestMethod == "POST" || connection.requestMethod == "PUT")
                    connection.connectTimeout = 60_000

                    // The body is written as UTF-8, and both streams are closed before
                    // responseCode is read, which is where the response is awaited.
                    val outputStream = BufferedOutputStream(connection.outputStream)
                    val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                    writer.write(postBody)
                    writer.flush()
                    writer.close()
                    outputStream.close()

                    val responseText = StringBuilder()

                    // The response body is read only when the status is one of
                    // CloudbridgeTransformer.retryCodes. It then comes from errorStream, with an
                    // empty stream used when that is null; for any other status responseText stays
                    // empty.
                    if (CloudbridgeTransformer.retryCodes.contains(connection.responseCode)) {
                        val reader = BufferedReader(
                            InputStreamReader(
                                connection.errorStream ?: ByteArrayInputStream(ByteArray(0)), "UTF-8"
                            )
                        )
                        reader.use {
                            var line: String? = it.readLine()
                            while (line != null) {
                                responseText.append(line)
                                line = it.readLine()
                            }
                        }
                    }

                    CapiLogger.log(
                        logCategory,
                        "CAPITransformerWebRequests",
                        "\nResponse Received: \n%s\n%s",
                        responseText.toString(),
                        connection.responseCode
                    )

                    // The callback gets the text and status of every response that reaches this
                    // point, whether the request succeeded or not.
                    onResponse.invoke(responseText.toString(), connection.responseCode)
                } catch (e: UnknownHostException) {
                    CapiLogger.log(
                        logCategory,
                        "CAPITransformerWebRequests",
                        "Connection failed, retrying: \n%s",
                        e.toString()
                    )
                    onResponse.invoke(null, 503)
                } catch (e: IOException) {
                    CapiLogger.log(
                        logCategoryEvents,
                        "CAPITransformerWebRequests",
                        "Send to server failed: \n%s",
                        e.toString()
                    )
                }
            }

            13 -> {
                StreamUtils.close(target as ByteArrayInputStream)
            }

            14 -> (target as com.airbnb.lottie.e0_2).c()
            15 -> {
                val clockFaceView = target as EditText
                // Focus is requested first, and the follow-up runnable is posted to the view's
                // queue, so it runs after this call returns rather than inline.
                clockFaceView.requestFocus()
                clockFaceView.post(com.google.android.material.bottomappbar.a_2(1, clockFaceView))
            }

            16 -> (target as CoreHelper).setActive(true)
            17 -> (target as com.google.android.material.textfield.c_2).t(true)
            18 -> {
                val exposedDropdownMenu: com.google.android.material.textfield.h =
                    target as com.google.android.material.textfield.h
                val isPopupShowing = exposedDropdownMenu.h.isPopupShowing
                exposedDropdownMenu.t(isPopupShowing)
                exposedDropdownMenu.m = isPopupShowing
            }

            19 -> (target as TextInputLayout).d.requestLayout()
            20 -> {
                val preferencesQueue = target as PreferencesQueue
                // Holding the queue's monitor keeps any code that also synchronises on it from
                // changing the deque mid-iteration.
                synchronized(preferencesQueue.queue) {
                    val edit =
                        preferencesQueue.preferences.edit()
                    // Each element is followed by the separator, the last one included: a queue
                    // holding "a" and "b" with separator "," is saved as "a,b,".
                    val builder = StringBuilder()
                    for (next in (preferencesQueue.queue as ArrayDeque<*>)) {
                        builder.append(next)
                        builder.append(preferencesQueue.separator as String)
                    }
                    // commit() writes synchronously, and its boolean result is ignored.
                    edit.putString(preferencesQueue.key as String, builder.toString()).commit()
                }
            }

            21 -> {
                val intentTask = target as com.google.firebase.messaging.d0_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + intentTask.a.action + " Releasing WakeLock."
                )
                intentTask.b.trySetResult(null)
            }

            22 -> com.onesignal.core.internal.application.impl.n_2.b(
                target as com.onesignal.common.threading.j_2
            )
            23 -> com.onesignal.core.internal.purchases.impl.h.a(
                target as com.onesignal.core.internal.purchases.impl.h
            )
            24 -> {
                val downloadViewModel = target as DownloadViewModel
                downloadViewModel.setProgress(-1.0f)
            }

            25 -> (target as DialogHelper).refresh()
            26 -> {
                val taskController = target as TaskController
                // A new TaskAction wrapping the controller is submitted to the controller's
                // executor. The action runs wherever that executor schedules it, not inline here.
                val action = TaskAction(taskController, 0)
                (taskController.executor as TaskExecutor).submit(action)
            }

            27 -> {
                val dialogRefreshRunnable = target as TextInputSession

                // pendingCommands is cleared before the command list is read.
                dialogRefreshRunnable.pendingCommands = null
                // Both flags are tri-state: null means no command asked for that action, so
                // nothing is done for it.
                var restartInput: Boolean? = null
                var flushKeyboard: Boolean? = null


                val pendingCommandList = dialogRefreshRunnable.pendingCommandList
                val size = pendingCommandList.size
                // The loop acts as a do-while guarded by size > 0. An empty list leaves both flags
                // null, so only the clear below takes effect.
                if (size > 0) {
                    val content = pendingCommandList.content
                    var i = 0
                    while (true) {
                        val command = content[i] as TextInputCommand

                        // Later commands override earlier ones. Ordinal 0 asks for a restart
                        // before focusing, ordinal 1 for hiding followed by a restart, and
                        // ordinals 2 and 3 set only the keyboard action, with ShowKeyboard meaning
                        // focus. They are ignored once an earlier ordinal 1 has set restartInput
                        // to false.
                        when (command.ordinal) {
                            0 -> {
                                restartInput = true
                                flushKeyboard = true
                            }

                            1 -> {
                                restartInput = false
                                flushKeyboard = false
                            }

                            // Ordinal 1 followed by ShowKeyboard leaves both flags false, so the
                            // keyboard is hidden and then input restarts. ShowKeyboard alone gives
                            // restartInput null and flushKeyboard true, so input is focused with
                            // no restart.
                            2, 3 -> if (restartInput != false) {
                                flushKeyboard =
                                    command == TextInputCommand.ShowKeyboard
                            }
                        }

                        i++
                        if (i >= size) {
                            break
                        }
                    }
                }


                // The list is cleared whatever it held, so each command is acted on in one pass
                // only.
                pendingCommandList.clear()

                val textFieldKeyboardManager = dialogRefreshRunnable.bridge

                // With restartInput true, input restarts before the keyboard action. With false it
                // restarts after that action, below, and null skips both restarts.
                if (restartInput == true) {
                    textFieldKeyboardManager.imm.value.restartInput(textFieldKeyboardManager.view)
                }

                if (flushKeyboard != null) {
                    val keyboardController =
                        (textFieldKeyboardManager.network as razerdp.basepopup.b_2).b as KeyboardController
                    if (flushKeyboard) {

                        keyboardController.focusInput()
                    } else {

                        keyboardController.hideKeyboard()
                    }
                }

                if (restartInput == false) {
                    textFieldKeyboardManager.imm.value.restartInput(textFieldKeyboardManager.view)
                }


            }

            28 -> {
                // binding!! throws if the dialog's binding is null. Otherwise the typed search
                // keyword is passed to FetchUserByIdCoroutine and run through the view model's
                // execute with a DispatchLambda.
                val searchUserDialog = target as SearchUserDialog
                val value =
                    searchUserDialog.viewModel.value as UserViewModel
                value.execute(
                    FetchUserByIdCoroutine(
                        value, searchUserDialog.binding!!.searchBar.searchKeyword, null
                    ), DispatchLambda(value, 22)
                )
            }

            else -> CoroutineWorker.a(target as CoroutineWorker)
        }
    }

    // Converts the graph request parameters into Conversions API events
    private fun transformParameters(
        parameters: JSONObject,
        customEvents: String?,
        logCategory: LogCategory
    ): List<Map<String, Any>>? {
        val requestData = JsonUtils.jsonObjectToMap(parameters).toMutableMap()
        // custom_events, when present, joins the parameters so that it is visited by the key loop below.
        customEvents?.let { requestData["custom_events"] = it }
        // Every entry is logged as a "key : value" line ending with the platform line separator,
        // custom_events included.
        val builder = StringBuilder()
        for (key in requestData.keys) {
            builder.append(key)
            builder.append(" : ")
            builder.append(requestData[key])
            builder.append(System.getProperty("line.separator"))
        }
        CapiLogger.log(
            logCategory,
            "CAPITransformerWebRequests",
            "\nGraph Request data: \n\n%s \n\n",
            builder
        )

        val userData = LinkedHashMap<String, Any>()
        val appData = LinkedHashMap<String, Any>()
        val customEventList = ArrayList<Map<String, Any>>()
        val restOfData = LinkedHashMap<String, Any>()
        // event must be present as a String. Only the two listed values select a usable type; any
        // other value makes the method return null without building anything.
        val rawEvent = requestData["event"] as String
        val eventType = when (rawEvent) {
            "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
            "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
            else -> EventType.OTHER
        }
        if (eventType != EventType.OTHER) {
            for ((key, value) in requestData) {
                // Keys that match a DataField rawValue are routed by their topLevelFields mapping,
                // and a field without a mapping is ignored.
                val field = DataField.values().firstOrNull { it.rawValue == key }
                if (field != null) {
                    val mapping = ConversionsTransformer.topLevelFields[field]
                    if (mapping != null) {
                        // The first section fills userData and the second fills appData; fields in
                        // any other section are dropped.
                        when (mapping.section.ordinal) {
                            // USER_DATA arrives as a JSON string whose entries are merged into
                            // userData, and a parse failure is logged while the rest of the
                            // request still goes through. Other fields are stored under the mapped
                            // field's rawValue, which renames the key.
                            0 -> if (field == DataField.USER_DATA) {
                                try {
                                    userData.putAll(JsonUtils.jsonObjectToMap(JSONObject(value as String)))
                                } catch (e: JSONException) {
                                    CapiLogger.log(
                                        logCategory,
                                        "AppEventsConversionsAPITransformer",
                                        "\n transformEvents JSONException: \n%s\n%s",
                                        value,
                                        e
                                    )
                                }
                            } else {
                                ConversionsTransformer.topLevelFields[field]?.field?.let {
                                    userData[it.rawValue] = value
                                }
                            }

                            1 -> ConversionsTransformer.topLevelFields[field]?.field?.let {
                                appData[it.rawValue] = value
                            }
                        }
                    }
                } else if (eventType == EventType.CUSTOM && key == "custom_events" && value is String) {
                    val parsedEvents = try {
                        val events = ArrayList<Map<String, Any>>()
                        for (event in JsonUtils.jsonArrayToList(JSONArray(value))) {
                            events.add(JsonUtils.jsonObjectToMap(JSONObject(event)))
                        }
                        events
                    } catch (e: JSONException) {
                        CapiLogger.log(
                            logCategory,
                            "AppEventsConversionsAPITransformer",
                            "\n transformEvents JSONException: \n%s\n%s",
                            value,
                            e
                        )
                        null
                    }
                    if (parsedEvents != null && parsedEvents.isNotEmpty()) {
                        val transformedEvents = ArrayList<Map<String, Any>>()
                        for (event in parsedEvents) {
                            val customData = LinkedHashMap<String, Any>()
                            val eventData = LinkedHashMap<String, Any>()
                            // Within each event, a key is kept only if it matches a
                            // CustomEventField that has a mapping; all other keys are dropped.
                            for (eventKey in event.keys) {
                                val customField =
                                    CustomEventField.values().firstOrNull { it.rawValue == eventKey }
                                val mapping = ConversionsTransformer.customEventFields[customField]
                                if (customField != null && mapping != null) {
                                    val capiField = mapping.field
                                    val section = mapping.section
                                    // A field with a section goes into customData only when that
                                    // section is CUSTOM_DATA. Fields without a section become
                                    // top-level event fields.
                                    if (section != null) {
                                        if (section == CustomEventSection.CUSTOM_DATA) {
                                            customData[capiField.rawValue] =
                                                ConversionsTransformer.transformValue(
                                                    event[eventKey] as Any, eventKey
                                                ) as Any
                                        }
                                    } else {
                                        try {
                                            val capiKey = capiField.rawValue
                                            // Event names found in standardEventNames are replaced
                                            // by the mapped rawValue, or by an empty string if
                                            // that is null. Other names pass through unchanged.
                                            if (customField == CustomEventField.EVENT_NAME &&
                                                event[eventKey] as String? != null
                                            ) {
                                                var eventName = event[eventKey] as String
                                                if (ConversionsTransformer.standardEventNames.containsKey(eventName)) {
                                                    eventName =
                                                        ConversionsTransformer.standardEventNames[eventName]?.rawValue
                                                            ?: ""
                                                }
                                                eventData[capiKey] = eventName
                                            } else if (customField == CustomEventField.EVENT_TIME &&
                                                event[eventKey] as Int? != null
                                            ) {
                                                // EVENT_TIME is run through transformValue. A value
                                                // of the wrong type raises ClassCastException, which
                                                // is logged and skips only that key.
                                                eventData[capiKey] = ConversionsTransformer.transformValue(
                                                    event[eventKey] as Any, eventKey
                                                ) as Any
                                            }
                                        } catch (e: ClassCastException) {
                                            CapiLogger.log(
                                                logCategory,
                                                "AppEventsConversionsAPITransformer",
                                                "\n transformEvents ClassCastException: \n %s ",
                                                ThrowableFormatter.format(e)
                                            )
                                        }
                                    }
                                }
                            }
                            // custom_data is nested only when at least one custom field survived,
                            // so an event without custom fields carries no empty map.
                            if (customData.isNotEmpty()) {
                                eventData["custom_data"] = customData
                            }
                            transformedEvents.add(eventData)
                        }
                        customEventList.addAll(transformedEvents)
                    }
                } else {
                    // Remaining keys are kept under their own name only if they match an
                    // OtherEventConstant rawValue; everything else is dropped.
                    val constant = OtherEventConstant.values().firstOrNull { it.rawValue == key }
                    if (constant != null) {
                        restOfData[key] = value
                    }
                }
            }
        }
        // Every event shares action_source "app", user_data, app_data and the kept extra keys.
        // user_data and app_data are present even when they are empty.
        if (eventType != EventType.OTHER) {
            val installTimestamp = requestData["install_timestamp"]
            val commonFields = LinkedHashMap<String, Any>()
            commonFields["action_source"] = "app"
            commonFields["user_data"] = userData
            commonFields["app_data"] = appData
            commonFields.putAll(restOfData)
            return when (eventType.ordinal) {
                // The install branch needs install_timestamp, and without it the result is null
                // and nothing is queued. With it, the event is the common fields plus event_name
                // "MobileAppInstall" and event_time, passed to e_2.T.
                0 -> if (installTimestamp != null) {
                    val installEvent = LinkedHashMap<String, Any>()
                    installEvent.putAll(commonFields)
                    installEvent["event_name"] = "MobileAppInstall"
                    installEvent["event_time"] = installTimestamp
                    com.bumptech.glide.e_2.T(installEvent)
                } else {
                    null
                }

                // Each custom event is merged over the common fields, so a key present in both
                // takes the custom event's value. An empty customEventList gives null.
                1 -> if (customEventList.isNotEmpty()) {
                    val events = ArrayList<Map<String, Any>>()
                    for (customEvent in customEventList) {
                        val combined = LinkedHashMap<String, Any>()
                        combined.putAll(commonFields)
                        combined.putAll(customEvent)
                        events.add(combined)
                    }
                    events
                } else {
                    null
                }

                else -> null
            }
        }
        return null
    }

}
