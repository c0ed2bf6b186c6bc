/*
 * Shows the app's main screen: a banner ad and an expandable list of nine chapter titles, each
 * with its own list of lesson titles. onCreate fills the parallel header and body lists and hands
 * both to MyAdapter. The options menu opens HelpActivity when its help item is chosen.
 */
package com.developer.pythonapp

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before loadAd is called, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView: AdView


    /**
     * Runs parallel to body: header[i] is the group title for the children in body[i]. Both lists
     * must end up the same size and in the same order, nine entries here.
     */
    val header: MutableList<String> = ArrayList<String>()
    val body: MutableList<MutableList<String>> = ArrayList<MutableList<String>>()


    /**
     * setContentView must run before any findViewById call, because the ad view and the list are
     * looked up in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //AdMob load
        MobileAds.initialize(this@MainActivity) { }
        mAdView = findViewById(R.id.adView)
        // A default request with no extra targeting; loadAd starts fetching the banner.
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Sets the title shown in the action bar.
        setTitle("Учим PYTHON")

        //chapter 1
        var t1: MutableList<String> = ArrayList()
        // The order of the add calls is the order of the children inside chapter 1.
        t1.add("Язык программирования Python")
        t1.add("Первая программа")
        t1.add("PyCharm")
        t1.add("Python в Visual Studio")

        //chapter 2
        var t2 : MutableList<String> = ArrayList()
        t2.add("Введение в написание программ")
        t2.add("Переменные и типы данных")
        t2.add("Операции с числами")
        t2.add("Условные выражения")
        t2.add("Операции со строками")
        t2.add("Условная конструкция if")
        t2.add("Циклы")
        t2.add("Функции")
        t2.add("Область видимости переменных")
        t2.add("Модули")
        t2.add("Обработка исключений")

        //chapter 3
        var t3 : MutableList<String> = ArrayList()
        t3.add("Списки")
        t3.add("Кортежи")
        t3.add("Словари")
        t3.add("Множества")

        //chapter 4
        var t4 : MutableList<String> = ArrayList()
        t4.add("Открытие и закрытие файлов")
        t4.add("Текстовые файлы")
        t4.add("Файлы CSV")
        t4.add("Бинарные файлы")
        t4.add("Модуль shelve")
        t4.add("Модуль OS и работа с файловой системой")

        //chapter 5
        var t5 : MutableList<String> = ArrayList()
        t5.add("Работа со строками")
        t5.add("Основные методы строк")
        t5.add("Форматирование")
        t5.add("Программа подсчета слов")

        //chapter 6
        var t6 : MutableList<String> = ArrayList()
        t6.add("Модуль random")
        t6.add("Модуль math")
        t6.add("Модуль locale")
        t6.add("Модуль decimal")

        //chapter 7
        var t7 : MutableList<String> = ArrayList()
        t7.add("Классы и объекты")
        t7.add("Инкапсуляция")
        t7.add("Наследование")
        t7.add("Полиморфизм")
        t7.add("Класс object. Строковое представление объекта")

        //chapter 8
        var t8 : MutableList<String> = ArrayList()
        t8.add("Модуль datetime")
        t8.add("Операции с датами")

        //chapter 9
        var t9 : MutableList<String> = ArrayList()
        t9.add("Tkinter. Создание окна приложения")
        t9.add("Кнопки")
        t9.add("Изменение свойств элементов")
        t9.add("Позиционирование элементов")
        t9.add("Текстовая метка Label")
        t9.add("Поле ввода Entry")
        t9.add("Checkbutton")
        t9.add("Radiobutton")
        t9.add("Listbox")
        t9.add("Меню")


        // These titles are added in the same order as the child lists added to body below, which
        // keeps each index matched.
        header.add("Глава 1. Введение в Python")
        header.add("Глава 2. Основы Python")
        header.add("Глава 3. Списки, кортежи и словари")
        header.add("Глава 4. Работа с файлами")
        header.add("Глава 5. Строки")
        header.add("Глава 6. Основные встроенные модули")
        header.add("Глава 7. Объектно-ориентированное программирование")
        header.add("Глава 8. Работа с датами и временем")
        header.add("Глава 9. Создание графического интерфейса")


        // Index positions pair with header. For example, t2 with 11 titles lands at index 1, under
        // the second header entry. Reordering these calls without reordering header would attach
        // lessons to the wrong chapter.
        body.add(t1)
        body.add(t2)
        body.add(t3)
        body.add(t4)
        body.add(t5)
        body.add(t6)
        body.add(t7)
        body.add(t8)
        body.add(t9)




        val elv = findViewById<ExpandableListView>(R.id.expandableListView)
        // The adapter receives the activity, the list view and both parallel lists.
        elv.setAdapter(MyAdapter(this, elv, header, body))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true lets the inflated help menu be shown.
        menuInflater.inflate(R.menu.help, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        // Only the help item is handled here. Any other item id falls through to the superclass.
        when (item.itemId) {
            R.id.help -> {
                val myIntent = Intent(
                    this@MainActivity,
                    HelpActivity::class.java
                )
                this@MainActivity.startActivity(myIntent)
                // Returning true marks the selection as consumed, so the superclass is not called.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
