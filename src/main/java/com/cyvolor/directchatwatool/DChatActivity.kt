/*
 * Lets the user open a WhatsApp chat with a typed or picked phone number and message, and keeps
 * saved message templates and a send history. Both lists are stored as Gson JSON strings in the
 * default SharedPreferences, under the keys "MSG" and "history". onCreate wires the views, seeds
 * the "MSG" key and builds a MessageAdapter over a fresh load of the templates. Adding a template
 * rebuilds the list from preferences and replaces the adapter. The adapter edits, deletes or
 * shares templates in place and rewrites the whole stored list each time. A successful send
 * prepends an entry to the shared companion historyList and saves it.
 */
package com.cyvolor.directchatwatool

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvolor.directchatwatool.ApiAds.MyAppClass
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal
import com.cyvolor.directchatwatool.Model.HistoryModal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hbb20.CountryCodePicker

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DChatActivity : AppCompatActivity() {


    /**
     * View references are assigned in onCreate; reading any of them before setContentView and the
     * findViewById calls throws UninitializedPropertyAccessException.
     */
    lateinit var contactButton: ImageView
    lateinit var numberInput: EditText
    lateinit var messageInput: EditText
    lateinit var countryPicker: CountryCodePicker
    lateinit var messageList: RecyclerView
    /**
     * Working copy of the templates used only when seeding and adding; it is refilled from
     * preferences before each add, because the adapter holds its own separately loaded list.
     */
    lateinit var messages: ArrayList<String>
    lateinit var messageAdapter: MessageAdapter
    /**
     * Kept as a field so the add dialog's ok and cancel listeners can dismiss the dialog that was
     * created when the add button was pressed.
     */
    lateinit var dialog: AlertDialog
    lateinit var noMsgText: TextView


    /**
     * Ad calls run first, then views are bound and stored templates are loaded and displayed, then
     * listeners are attached for picking a contact, adding a template and sending.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dchat)

        // The big ad is requested only when the launching intent carries isBigShow set to true; a
        // missing extra counts as false.
        if (intent.getBooleanExtra("isBigShow", false)) {
            MyAppClass.getInstance().showBigAd(this)
        }
        NativeCallNormal.showNativeAd(
            this,
            findViewById<FrameLayout>(R.id.admobNativeLarge),
            findViewById<RelativeLayout>(R.id.rlNative)
        )

        noMsgText = findViewById(R.id.noMsgFound)
        contactButton = findViewById(R.id.contactBtn)
        numberInput = findViewById(R.id.numEtBtn)
        messageInput = findViewById(R.id.msgEtBtn)
        countryPicker = findViewById(R.id.ccpBtn)
        val history: ImageView = findViewById(R.id.historyMsgBtn)
        findViewById<View>(R.id.backBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // The history screen is started with isBigShow true, the same flag this screen checks on
        // entry.
        findViewById<View>(R.id.historyMsgBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@DChatActivity,
                        HistoryActivity::class.java
                    ).putExtra("isBigShow", true)
                )
            }
        })

        messageList = findViewById(R.id.msgRecycleView)

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        messageList.setLayoutManager(LinearLayoutManager(this, 1, false))


        // loadMessages returns null when the "MSG" key is absent. In that case an empty list is
        // saved, which Gson writes as "[]", so every later load returns a list and the !! uses
        // below cannot hit null. A non-empty stored list is copied and written back unchanged.
        messages = ArrayList<String>()
        if (loadMessages("MSG") != null) {
            if (loadMessages("MSG")!!.size != 0) {
                for (i in 0 until loadMessages("MSG")!!.size) {
                    messages.add(loadMessages("MSG")!![i])
                }
                saveMessages(messages, "MSG")
            }
        } else {
            saveMessages(messages, "MSG")
        }

        // The adapter gets its own list from a separate load, not the messages field, so its edits
        // and deletes change that list and the stored JSON only.
        messageAdapter =
            MessageAdapter(
                loadMessages("MSG")
            )

        messageList.setAdapter(messageAdapter)
        messageAdapter.notifyDataSetChanged()
        // Shows the "no messages" text instead of the list when zero templates are stored.
        if (loadMessages("MSG")!!.size == 0) {
            noMsgText.setVisibility(View.VISIBLE)
            messageList.setVisibility(View.GONE)
        } else {
            noMsgText.setVisibility(View.GONE)
            messageList.setVisibility(View.VISIBLE)
        }


        contactButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val contactPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                // Restricting the type to phone rows makes the picker return a phone data URI
                // whose NUMBER column onActivityResult can query; request code 1 is matched there.
                contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
                startActivityForResult(contactPickerIntent, 1)
            }
        })

        findViewById<View>(R.id.addMsgBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The add dialog is not cancelable by back or outside touch, so it closes only
                // through its ok or cancel icons. ColorDrawable(0) is fully transparent, so only
                // the inflated layout is visible.
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@DChatActivity)
                val view: View = (applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.layout_add,
                    null
                )
                val edittext = view.findViewById<EditText>(R.id.etTextMultiLine)
                val cancel = view.findViewById<ImageView>(R.id.cancel)
                val ok = view.findViewById<ImageView>(R.id.ok)
                builder.setView(view)
                dialog = builder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
                ok.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Blank input is rejected only after trimming, but the text is saved
                        // untrimmed, so "  hi " is stored with its spaces.
                        if (edittext.getText().toString().trim().equals("")) {
                            Toast.makeText(
                                this@DChatActivity,
                                "Please enter message...",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val inputMethodManager: InputMethodManager =
                                this@DChatActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            val currentFocusedView: View? = getCurrentFocus()
                            // When nothing has focus, a new unattached View stands in, so
                            // getWindowToken is not called on null.
                            inputMethodManager.hideSoftInputFromWindow(
                                (if ((currentFocusedView != null)) currentFocusedView else View(
                                    this@DChatActivity
                                )).getWindowToken(), 0
                            )
                            // The list is rebuilt from preferences because adapter edits and
                            // deletes change the stored list, not this field. Appending to a stale
                            // copy would bring deleted templates back.
                            messages.clear()
                            if (loadMessages("MSG") != null) {
                                for (i in 0 until loadMessages("MSG")!!.size) {
                                    messages.add(loadMessages("MSG")!![i])
                                }
                            }
                            messages.add(edittext.getText().toString())
                            saveMessages(messages, "MSG")
                            // A new adapter over a fresh load replaces the old one, so the new
                            // template appears at the end of the list.
                            messageAdapter = MessageAdapter(
                                loadMessages("MSG")
                            )

                            messageList.setAdapter(messageAdapter)
                            messageAdapter.notifyDataSetChanged()
                            Log.d("TAG", "onClick: " + loadMessages("MSG"))
                            dialog.dismiss()
                            if (loadMessages("MSG")!!.size == 0) {
                                noMsgText.setVisibility(View.VISIBLE)
                                messageList.setVisibility(View.GONE)
                            } else {
                                noMsgText.setVisibility(View.GONE)
                                messageList.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                })
                cancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })
            }
        })
        // Logs the shared history list as it stands when the screen is created.
        Log.d("TAG", "onCreate: " + historyList)
        findViewById<View>(R.id.sendMsgBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order: the number must be present and exactly 10 characters long,
                // then the message must be non-empty. The length check counts characters, not
                // digits.
                if (numberInput.getText().toString().isEmpty()) {
                    Toast.makeText(
                        this@DChatActivity,
                        "Please Enter Wahtsapp number..",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (numberInput.getText().toString().length != 10) {
                    Toast.makeText(
                        this@DChatActivity,
                        "Please Enter 10 digit number..",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (messageInput.getText().toString().isEmpty()) {
                    Toast.makeText(
                        this@DChatActivity,
                        "Please Enter Message..",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // With code "91" and number "9876543210", num is "91 9876543210". History
                    // keeps this spaced form, while the URI gets "919876543210".
                    val num = countryPicker.getSelectedCountryCode() + " " + numberInput.getText()
                        .toString()

                    try {
                        // Only the message text is URL-encoded. URLEncoder turns spaces into '+',
                        // so "hi there" becomes "hi+there". The number goes in without its space.
                        val textToSend =
                            URLEncoder.encode(messageInput.getText().toString(), "UTF-8")
                        val uri = "whatsapp://send/?text=" + textToSend + "&phone=" + num.replace(" ", "")
                        val sendIntent = Intent("android.intent.action.VIEW", Uri.parse(uri))
                        // If no app handles the URI, startActivity throws
                        // ActivityNotFoundException. Control then jumps to the catch, so nothing
                        // is added to history and the inputs are kept.
                        startActivity(sendIntent)


                        val c: Date = Calendar.getInstance().getTime()
                        // The date is formatted as day-month-year, e.g. "05-03-2024". The time
                        // string below uses 12-hour format with a marker, e.g. "03:45 PM".
                        val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(c)
                        val cdf: Date =
                            Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime()
                        val gmtTime = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(cdf)
                        // When the key exists, the stored history replaces the in-memory companion
                        // list before inserting. On the first send the key is absent and the
                        // companion list, initially empty, is used.
                        if (loadHistory("history") != null) {
                            historyList = loadHistory("history")!!
                        }
                        // Inserting at index 0 keeps the newest send first in the stored list.
                        historyList.add(
                            0,
                            HistoryModal(num, date, messageInput.getText().toString(), gmtTime)
                        )
                        saveHistory(historyList, "history")

                        // Inputs are cleared only after the chat was launched and history was
                        // saved.
                        messageInput.setText("")
                        numberInput.setText("")
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@DChatActivity,
                            "Wahtsapp not Installed",
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (exccc: UnsupportedEncodingException) {
                        Toast.makeText(
                            this@DChatActivity,
                            "Error while encoding your text message",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })


    }

    //For history
    fun saveHistory(list: ArrayList<HistoryModal>?, key: String?) {
        // Serializes the whole list and overwrites the key, so callers pass the full list, never a
        // delta. A null list is written as the JSON text "null", which loads back as null.
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor1: SharedPreferences.Editor = sharedPreferences.edit()
        val gson = Gson()
        val json: String = gson.toJson(list)
        Log.d("--json--", json)
        editor1.putString(key, json)
        editor1.apply()
        editor1.commit()
    }


    /**
     * Handles only the contact pick started with request code 1 and RESULT_OK. A null intent or
     * data URI throws inside the try and is swallowed by the catch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                val contactData = data!!.data

                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                // Only the NUMBER column of the picked row is queried, and only the first row is
                // read.
                val cur = contentResolver.query(contactData!!, projection, null, null, null)
                if (cur != null && cur.moveToNext()) {
                    // Retrieve the phone number from the NUMBER column
                    val number = cur.getString(0)
                    Log.e("TAG", "onActivityResult: " + number)
                    // "+91" is removed, then all spaces: "+91 98765 43210" becomes "9876543210",
                    // which passes the 10-character check. Other prefixes stay, e.g. "+44 7700
                    // 900123" becomes "+447700900123". The country picker is not changed.
                    var newnumber = (if (number.contains("+91")) {
                        number.replace("+91", "")
                    } else number).replace(" ", "")
                    numberInput.setText(newnumber)
                    Log.d("cv", countryPicker.getDefaultCountryCode())
                    Log.d("cv", newnumber)
                }
                cur?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finishes directly without calling super, so the back press always closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Returns null when the key is absent, because Gson returns null for a null JSON string.
     * Otherwise it returns a new list parsed from the stored JSON, so each call yields a separate
     * copy.
     */
    fun loadMessages(key: String?): ArrayList<String>? {
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this@DChatActivity)
        val gson = Gson()
        var json: String? = null
        if (sharedPreferences.contains(key)) {
            json = sharedPreferences.getString(key, null)
        }
        return gson.fromJson<Any>(
            json,
            object : TypeToken<ArrayList<String?>?>() {}.getType()
        ) as ArrayList<String>?
    }

    /**
     * Same scheme as loadMessages for history entries: null when the key is absent, otherwise a
     * freshly parsed list of HistoryModal objects.
     */
    fun loadHistory(key: String?): ArrayList<HistoryModal>? {
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this@DChatActivity)
        val gson = Gson()
        var json: String? = null
        if (sharedPreferences.contains(key)) {
            json = sharedPreferences.getString(key, null)
        }
        return gson.fromJson<Any>(
            json,
            object :
                TypeToken<ArrayList<HistoryModal?>?>() {}
                .getType()
        ) as ArrayList<HistoryModal>?
    }

    /**
     * Serializes the full template list under the key, replacing whatever was stored. apply and
     * commit both write the same edit.
     */
    fun saveMessages(list: ArrayList<String>?, key: String?) {
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor1: SharedPreferences.Editor = sharedPreferences.edit()
        val gson = Gson()
        val json: String = gson.toJson(list)
        Log.d("--json--", json)
        editor1.putString(key, json)
        editor1.apply()
        editor1.commit()
    }


    /**
     * Works directly on the list it is given: edit and delete mutate it, then save all of it under
     * "MSG". The constructor accepts null, but getItemCount and binding dereference it with !!.
     */
    inner class MessageAdapter(private val messages: ArrayList<String>?) :
        RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {


        /**
         * Caches the row's views once per inflated row so binding does not repeat the lookups.
         */
        inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var editButton: ImageView = view.findViewById(R.id.edit1)
            var deleteButton: ImageView
            var shareButton: ImageView
            var dataLayout: LinearLayout
            var detailText: TextView

            init {
                deleteButton = view.findViewById(R.id.delete1)
                shareButton = view.findViewById(R.id.share1)
                dataLayout = view.findViewById(R.id.data1)
                detailText = view.findViewById(R.id.detail1)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val view: View = LayoutInflater.from(this@DChatActivity).inflate(
                R.layout.layout_list,
                parent, false
            )
            return MessageViewHolder(view)
        }

        /**
         * Each listener captures the position at bind time. notifyDataSetChanged after every
         * change rebinds all visible rows, so the captured positions match the list again.
         */
        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            holder.detailText.setText(messages!![position])


            // Tapping a row copies its text into the message field, ready to send.
            holder.dataLayout.setOnClickListener {
                messageInput.setText(holder.detailText.getText())
            }
            holder.deleteButton.setOnClickListener {
                // With rows [a, b, c], deleting position 1 leaves [a, c], which is stored and
                // rebound. The empty-state view is not updated here.
                messages.removeAt(position)
                saveMessages(messages, "MSG")
                notifyDataSetChanged()
            }
            // The edit dialog reuses the add layout, pre-filled with the current text. Unlike the
            // add dialog, it keeps default cancel behavior.
            holder.editButton.setOnClickListener {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@DChatActivity)
                val view: View = LayoutInflater.from(this@DChatActivity).inflate(
                    R.layout.layout_add,
                    null
                )
                val edittext = view.findViewById<EditText>(R.id.etTextMultiLine)
                edittext.setText(messages[position])
                builder.setView(view)
                val editDialog = builder.create()
                editDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                editDialog.show()
                view.findViewById<ImageView>(R.id.ok).setOnClickListener {
                    // Replaces the entry in place, so the template keeps its position in the list.
                    messages[position] = edittext.getText().toString()
                    saveMessages(messages, "MSG")
                    notifyDataSetChanged()
                    editDialog.dismiss()
                }
                view.findViewById<ImageView>(R.id.cancel).setOnClickListener {
                    editDialog.dismiss()
                }
            }
            holder.shareButton.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, holder.detailText.getText().toString())
                // A null title gives the system chooser its default heading.
                startActivity(Intent.createChooser(shareIntent, null))
            }

        }

        override fun getItemCount(): Int {
            return messages!!.size
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this activity for the
         * life of the process. The send path replaces it from preferences before each insert.
         */
        var historyList: ArrayList<HistoryModal> = ArrayList()
    }
}
