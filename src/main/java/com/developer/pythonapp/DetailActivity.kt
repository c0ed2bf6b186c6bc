/*
 * Shows one lesson of a Python course as a local HTML asset in a WebView, picked by the chapter
 * title and item index that the launching intent carries. onCreate sets up the WebView with the
 * stored minimum font size, starts loading an interstitial and a banner ad, reads the extras and
 * then calls showTopicPage to set the toolbar and load the page. The options menu opens a dialog
 * whose seek bar picks one of five font sizes, saves it under "font_size" and applies it at once.
 * onResume reapplies that size and shows the interstitial if it has finished loading. fontSizeWeb
 * and mInterstitialAd are the state these callbacks share.
 */
package com.developer.pythonapp

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class DetailActivity : AppCompatActivity() {
    /**
     * str1 to str9 stay null until showTopicPage assigns the chapter titles, and they are only
     * compared with groupName.
     */
    var str2: String? = null
    var str3: String? = null
    var str4: String? = null
    var str5: String? = null
    var str6: String? = null
    var str1: String? = null
    var str7: String? = null
    var str8: String? = null
    var str9: String? = null
    var webView:WebView? = null
    /**
     * Chapter title from the "group_pos" extra. It stays null when the extra is absent, so no
     * chapter branch matches.
     */
    var groupName:String? = null
    /**
     * Zero-based item index within the chapter from "child_pos". It falls back to 0 when the extra
     * is missing.
     */
    var position = 0
    /**
     * Replaced each time the font dialog is opened, because every dialog inflates a new layout.
     */
    var seekBar: SeekBar? = null
    lateinit var sharedPreference: SharedPreference
    /**
     * 14 holds only until onCreate overwrites it with the stored value. The same field feeds
     * setMinimumFontSize in onCreate, onResume and the seek bar listener.
     */
    var fontSizeWeb = 14

    /**
     * Null until the load callback succeeds. It is cleared again on failure and after the ad is
     * shown.
     */
    private var mInterstitialAd: InterstitialAd? = null

    private var TAG = "DetailActivity"

    /**
     * Assigned only after showTopicPage has run in onCreate.
     */
    lateinit var mAdView : AdView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        webView = findViewById(R.id.wepview)
        sharedPreference = SharedPreference(this)
        // Read before the WebView settings below, so the first page already renders with the
        // user's chosen size.
        fontSizeWeb = sharedPreference.getValueInt("font_size")

        // JavaScript and zoom are enabled for the local HTML pages loaded in showTopicPage().
        webView!!.getSettings().setJavaScriptEnabled(true);
        webView!!.getSettings().setSupportZoom(true);
        webView!!.getSettings().setBuiltInZoomControls(true);
        webView!!.getSettings().setDisplayZoomControls(true);
        webView!!.getSettings().setMinimumFontSize(fontSizeWeb)


        // One request object serves both the interstitial load and the banner load.
        var adRequest = AdRequest.Builder().build()

        // Loading is asynchronous and the callbacks only set or clear mInterstitialAd. Showing
        // happens in onResume, so an ad that loads after the first resume waits for a later one.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                }
            })
        groupName = intent.getStringExtra("group_pos")
        position = intent.getIntExtra("child_pos",0)
        Log.d("group = ", "" + groupName)
        Log.d("position = ", "" + position)

        // This must run after the extras are read, because it uses groupName for the subtitle
        // and, together with position, to pick the page.
        showTopicPage()

        mAdView = findViewById(R.id.adView)
        mAdView.loadAd(adRequest)

    }

    override fun onResume() {
        super.onResume()
        // The ad is shown only if loading has already finished by the time the activity resumes,
        // and only once, as it can be shown once. Otherwise this resume only logs a message.
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            mInterstitialAd = null
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
        // Reapplied on every resume so the WebView uses the current value of fontSizeWeb.
        webView!!.getSettings().setMinimumFontSize(fontSizeWeb)
    }

    /**
     * Two-level lookup: the title picks the chapter and position picks the page. For example,
     * groupName equal to str2 with position 3 loads the fourth page of chapter 2. A pair with no
     * branch, such as str8 with position 2, loads nothing.
     */
    private fun showTopicPage() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.title = "Учим PYTHON"
        toolbar?.subtitle = groupName
        toolbar?.navigationIcon = ContextCompat.getDrawable(this,R.drawable.
        ic_arrow_back_black_24dp)
        // The toolbar arrow goes through onBackPressed, so it behaves like the system back action.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        // The titles must match the "group_pos" strings sent by the launching screen character for
        // character. Editing one here alone leaves that chapter unmatched.
        str1 = "Глава 1. Введение в Python"
        str2 = "Глава 2. Основы Python"
        str3 = "Глава 3. Списки, кортежи и словари"
        str4 = "Глава 4. Работа с файлами"
        str5 = "Глава 5. Строки"
        str6 = "Глава 6. Основные встроенные модули"
        str7 = "Глава 7. Объектно-ориентированное программирование"
        str8 = "Глава 8. Работа с датами и временем"
        str9 = "Глава 9. Создание графического интерфейса"

        // equals compares content. Because str1 is non-null here, a null groupName simply yields
        // false.
        if (str1.equals(groupName)) {
            if (position == 0) {
                // Asset file names contain spaces and Cyrillic text and must match the files under
                // assets exactly.
                webView?.loadUrl("file:///android_asset/Python _ Введение.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Первая программа.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ PyCharm.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Visual Studio.html")
            }
        } else if (str2.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Введение в написание программ.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Переменные и типы данных.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Операции с числами.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Условные выражения.html")
            } else if (position == 4) {
                webView?.loadUrl("file:///android_asset/Python _ Операции со строками.html")
            } else if (position == 5) {
                webView?.loadUrl("file:///android_asset/Python _ Условная конструкция if.html")
            } else if (position == 6) {
                webView?.loadUrl("file:///android_asset/Python _ Циклы.html")
            } else if (position == 7) {
                webView?.loadUrl("file:///android_asset/Python _ Функции.html")
            } else if (position == 8) {
                webView?.loadUrl("file:///android_asset/Python _ Область видимости переменных.html")
            } else if (position == 9) {
                webView?.loadUrl("file:///android_asset/Python _ Модули.html")
            } else if (position == 10) {
                webView?.loadUrl("file:///android_asset/Python _ Обработка исключений.html")
            }
        } else if (str3.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Списки.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Кортежи.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Словари.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Множества.html")
            }
        } else if (str4.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Работа с файлами.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Текстовые файлы.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Файлы CSV.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Бинарные файлы.html")
            } else if (position == 4) {
                webView?.loadUrl("file:///android_asset/Python _ Модуль shelve.html")
            } else if (position == 5) {
                webView?.loadUrl("file:///android_asset/Python _ Модуль OS и работа с файловой системой.html")
            }
        } else if (str5.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Работа со строками.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Основные методы строк.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Форматирование.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Программа подсчета слов.html")
            }
        } else if (str6.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Модуль random.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Модуль math.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Модуль locale.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Модуль decimal.html")
            }
        } else if (str7.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Классы и объекты.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Инкапсуляция.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Наследование.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Полиморфизм.html")
            } else if (position == 4) {
                webView?.loadUrl("file:///android_asset/Python _ Класс object. Строковое представление объекта.html")
            }
        } else if (str8.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Работа с датами и временем.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Операции с датами.html")
            }
        } else if (str9.equals(groupName)) {
            if (position == 0) {
                webView?.loadUrl("file:///android_asset/Python _ Tkinter. Создание окна приложения.html")
            } else if (position == 1) {
                webView?.loadUrl("file:///android_asset/Python _ Кнопки.html")
            } else if (position == 2) {
                webView?.loadUrl("file:///android_asset/Python _ Изменение свойств элементов.html")
            } else if (position == 3) {
                webView?.loadUrl("file:///android_asset/Python _ Позиционирование элементов.html")
            } else if (position == 4) {
                webView?.loadUrl("file:///android_asset/Python _ Текстовая метка Label.html")
            } else if (position == 5) {
                webView?.loadUrl("file:///android_asset/Python _ Поле ввода Entry.html")
            } else if (position == 6) {
                webView?.loadUrl("file:///android_asset/Python _ Checkbutton.html")
            } else if (position == 7) {
                webView?.loadUrl("file:///android_asset/Python _ Radiobutton.html")
            } else if (position == 8) {
                webView?.loadUrl("file:///android_asset/Python _ Listbox.html")
            } else if (position == 9) {
                webView?.loadUrl("file:///android_asset/Python _ Меню.html")
            }
        }
    }
    /**
     * Only delegates to the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Returning true lets the inflated menu be displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }
    /**
     * Only action_font is handled here. Other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_font) {
            showCustomAlert()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call inflates a fresh dialog layout, so the seek bar and its listener are rebuilt every
     * time.
     */
    private fun showCustomAlert() {
        val customDialog: View = layoutInflater.inflate(R.layout.custom_dialog, null)

        seekBar = customDialog.findViewById(R.id.seek_bar)
        seekBar?.isFocusable = true
        seekBar?.isEnabled = true

        // Map the stored font size to the seek bar step
        val savedFontSize = sharedPreference.getValueInt("font_size")
        // The stored size is mapped to a step, for example 24 to progress 3. Any other stored
        // value leaves the progress at the layout default.
        if (savedFontSize == 14) {
            seekBar?.progress = 0
        } else if (savedFontSize == 16) {
            seekBar?.progress = 1
        } else if (savedFontSize == 18) {
            seekBar?.progress = 2
        } else if (savedFontSize == 24) {
            seekBar?.progress = 3
        } else if (savedFontSize == 30) {
            seekBar?.progress = 4
        }

        // The listener is attached after the initial progress is set, so positioning the bar does
        // not save anything or change the font. It applies the inverse mapping, so progress 4
        // becomes 30, which is saved and applied.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar!= null ) {
                    if (seekBar.progress == 0) {
                        fontSizeWeb = 14
                    } else if (seekBar.progress == 1){
                        fontSizeWeb = 16
                    } else if (seekBar.progress == 2) {
                        fontSizeWeb = 18
                    } else if (seekBar.progress == 3) {
                        fontSizeWeb = 24
                    } else if (seekBar.progress == 4) {
                        fontSizeWeb = 30
                    }
                    sharedPreference.save("font_size", fontSizeWeb )
                    }
                    // Runs on every progress change, so the page text resizes while the bar is
                    // being dragged.
                    webView!!.getSettings().setMinimumFontSize(fontSizeWeb)
                }
            // Empty bodies are needed only to satisfy the listener interface.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // show() both builds and displays the dialog, and returns it for the dismiss button to
        // close.
        val alertDialog: AlertDialog = AlertDialog.Builder(this)
            .setView(customDialog)
            .show()
        // Dismissing only closes the dialog, because the chosen size was already saved when the
        // bar moved.
        val dismissButton: Button = customDialog.findViewById(R.id.btDismissCustomDialog)
        dismissButton.setOnClickListener { alertDialog.dismiss() }
    }


}
