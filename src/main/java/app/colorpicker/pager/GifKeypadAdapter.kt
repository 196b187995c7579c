/*
 * Supplies the rows of a RecyclerView that shows GIF category tabs. A fixed list of label and type
 * maps is built once at construction. Each row binds the localized label into a CardBaseBinding. A
 * tap goes through select, which reports the position to an optional ItemSelectListener and
 * redraws when the highlighted position changes. selectedPosition is the one piece of shared
 * state: onBindViewHolder reads it to pick the text color and to decide whether the card backing
 * shows. The first entry's type is GPHContent.recents while every other type is a String, so code
 * reading items must handle both value types.
 */
package app.colorpicker.pager

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.CardBaseBinding
import app.jalvilix.adapters.ItemSelectListener
import com.giphy.sdk.ui.pagination.GPHContent
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility

/**
 * The context is used only at construction, to obtain two Resources objects. items is public and
 * mutable, so any change made to it outside populateItems needs its own notify call before the
 * list redraws.
 */
class GifKeypadAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Each map holds two keys. "name" must be a non-null String, because onBindViewHolder casts it
     * with as String and would throw on bind otherwise. "type" is either a GPHContent or a String.
     */
    val items = arrayListOf<HashMap<String, Any>>()
    /**
     * Starts at 0, so the first entry (recents) is highlighted before any tap. It is not checked
     * against items.size when it is set.
     */
    var selectedPosition = 0
    var listener: ItemSelectListener? = null

    /**
     * The same color serves two purposes: the selected row's text and the card background behind
     * it.
     */
    var selectedColor: Int = Color.parseColor("#FFFFFF")
    /**
     * Computed once from selectedColor when the adapter is constructed. Assigning selectedColor
     * later leaves normalColor unchanged, so both have to be set together for the dimmed text to
     * match a new highlight.
     */
    var normalColor = Utility.getDimColor(selectedColor)
    /**
     * Utility.getLocalResource is called with false here and true on the next line. mResources
     * supplies every displayed "name", and mResourcesEn supplies every string "type". Because this
     * one is a var, replacing it and calling populateItems again relabels the tabs, while the type
     * strings still come from mResourcesEn.
     */
    var mResources: Resources = Utility.getLocalResource(context, false)
    val mResourcesEn: Resources = Utility.getLocalResource(context, true)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Placing this block
     * above the Resources properties would make populateItems read them before they are assigned.
     */
    init {
        // At construction no RecyclerView is attached yet, so the notifyDataSetChanged at the end
        // of populateItems has no rows to redraw.
        populateItems()
    }

    // Each tab shows a localized "name"; "type" holds the English term (or the recents content).
    fun populateItems() {
        // Clearing first lets a repeat call rebuild the list rather than append a second copy of
        // every tab.
        items.clear()

        // The recents entry is added first so it lands at position 0, which matches the default
        // selectedPosition.
        val item = HashMap<String, Any>()
        item["name"] = mResources.getString(R.string.textRecent)
        // This is stored as Any and is the only entry whose "type" is not a String.
        item["type"] = GPHContent.recents
        items.add(item)

        // Every later block looks up one resource ID in both Resources objects, so a tab's label
        // and its type always come from the same string key. The order of the add calls fixes each
        // tab's position. Inserting a block shifts every later position that select reports to the
        // listener.
        val item1 = HashMap<String, Any>().apply {
            this["name"] = mResources.getString(R.string.textAww)
            this["type"] = mResourcesEn.getString(R.string.textAww)
        }
        items.add(item1)

        val item2 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textScared)
            this["type"] = mResourcesEn.getString(R.string.textScared)
        }
        items.add(item2)

        val item3 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textBored)
            this["type"] = mResourcesEn.getString(R.string.textBored)
        }

        items.add(item3)

        val item4 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textSigh)
            this["type"] = mResourcesEn.getString(R.string.textSigh)
        }
        items.add(item4)

        val item5 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textKiss)
            this["type"] = mResourcesEn.getString(R.string.textKiss)
        }
        items.add(item5)

        val item6 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textSad)
            this["type"] = mResourcesEn.getString(R.string.textSad)
        }
        items.add(item6)

        val item7 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textGoodNight)
            this["type"] = mResourcesEn.getString(R.string.textGoodNight)
        }
        items.add(item7)

        val item8 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textGoodMorning)
            this["type"] = mResourcesEn.getString(R.string.textGoodMorning)
        }
        items.add(item8)

        val item9 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textConfused)
            this["type"] = mResourcesEn.getString(R.string.textConfused)
        }
        items.add(item9)

        val item10 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textChillOut)
            this["type"] = mResourcesEn.getString(R.string.textChillOut)
        }
        items.add(item10)

        val item11 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textLove)
            this["type"] = mResourcesEn.getString(R.string.textLove)
        }
        items.add(item11)

        val item12 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textHappy)
            this["type"] = mResourcesEn.getString(R.string.textHappy)
        }
        items.add(item12)

        // Entries continue in the same order through item55, which gives 1 recents entry plus 55
        // string entries, 56 in total.
        val item13 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textCry)
            this["type"] = mResourcesEn.getString(R.string.textCry)
        }
        items.add(item13)

        val item14 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textYes)
            this["type"] = mResourcesEn.getString(R.string.textYes)
        }
        items.add(item14)

        val item15 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textNo)
            this["type"] = mResourcesEn.getString(R.string.textNo)
        }
        items.add(item15)

        val item16 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textLol)
            this["type"] = mResourcesEn.getString(R.string.textLol)
        }
        items.add(item16)

        val item17 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textBye)
            this["type"] = mResourcesEn.getString(R.string.textBye)
        }
        items.add(item17)

        val item18 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textSorry)
            this["type"] = mResourcesEn.getString(R.string.textSorry)
        }
        items.add(item18)

        val item19 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textCongratulations)
            this["type"] = mResourcesEn.getString(R.string.textCongratulations)
        }
        items.add(item19)

        val item20 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textSleepy)
            this["type"] = mResourcesEn.getString(R.string.textSleepy)
        }
        items.add(item20)

        val item21 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textHello)
            this["type"] = mResourcesEn.getString(R.string.textHello)
        }
        items.add(item21)

        val item22 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textHugs)
            this["type"] = mResourcesEn.getString(R.string.textHugs)
        }
        items.add(item22)

        val item23 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textOk)
            this["type"] = mResourcesEn.getString(R.string.textOk)
        }
        items.add(item23)

        val item24 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textPlease)
            this["type"] = mResourcesEn.getString(R.string.textPlease)
        }
        items.add(item24)

        val item25 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textThankYou)
            this["type"] = mResourcesEn.getString(R.string.textThankYou)
        }
        items.add(item25)

        val item26 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textMissYou)
            this["type"] = mResourcesEn.getString(R.string.textMissYou)
        }
        items.add(item26)

        val item27 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textWink)
            this["type"] = mResourcesEn.getString(R.string.textWink)
        }
        items.add(item27)

        val item28 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textWhatever)
            this["type"] = mResourcesEn.getString(R.string.textWhatever)
        }
        items.add(item28)

        val item29 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textHungry)
            this["type"] = mResourcesEn.getString(R.string.textHungry)
        }
        items.add(item29)

        val item30 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textDance)
            this["type"] = mResourcesEn.getString(R.string.textDance)
        }
        items.add(item30)

        val item31 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textAnnoyed)
            this["type"] = mResourcesEn.getString(R.string.textAnnoyed)
        }
        items.add(item31)

        val item32 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textOmg)
            this["type"] = mResourcesEn.getString(R.string.textOmg)
        }
        items.add(item32)

        val item33 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textCrazy)
            this["type"] = mResourcesEn.getString(R.string.textCrazy)
        }
        items.add(item33)

        val item34 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textShrug)
            this["type"] = mResourcesEn.getString(R.string.textShrug)
        }
        items.add(item34)

        val item35 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textSmile)
            this["type"] = mResourcesEn.getString(R.string.textSmile)
        }
        items.add(item35)

        val item36 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textAwkward)
            this["type"] = mResourcesEn.getString(R.string.textAwkward)
        }
        items.add(item36)

        val item37 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textEW)
            this["type"] = mResourcesEn.getString(R.string.textEW)
        }
        items.add(item37)

        val item38 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textAngry)
            this["type"] = mResourcesEn.getString(R.string.textAngry)
        }
        items.add(item38)

        val item39 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textSurprised)
            this["type"] = mResourcesEn.getString(R.string.textSurprised)
        }
        items.add(item39)

        val item40 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textWhy)
            this["type"] = mResourcesEn.getString(R.string.textWhy)
        }
        items.add(item40)

        val item41 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textThumbsUp)
            this["type"] = mResourcesEn.getString(R.string.textThumbsUp)
        }
        items.add(item41)

        val item42 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textWow)
            this["type"] = mResourcesEn.getString(R.string.textWow)
        }
        items.add(item42)

        val item43 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textOuch)
            this["type"] = mResourcesEn.getString(R.string.textOuch)
        }
        items.add(item43)

        val item44 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textOops)
            this["type"] = mResourcesEn.getString(R.string.textOops)
        }
        items.add(item44)

        val item45 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textYoureWelcome)
            this["type"] = mResourcesEn.getString(R.string.textYoureWelcome)
        }
        items.add(item45)

        val item46 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textLazy)
            this["type"] = mResourcesEn.getString(R.string.textLazy)
        }
        items.add(item46)

        val item47 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textStressed)
            this["type"] = mResourcesEn.getString(R.string.textStressed)
        }
        items.add(item47)

        val item48 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textEmbarrassed)
            this["type"] = mResourcesEn.getString(R.string.textEmbarrassed)
        }
        items.add(item48)

        val item49 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textClapping)
            this["type"] = mResourcesEn.getString(R.string.textClapping)
        }
        items.add(item49)

        val item50 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textAwesome)
            this["type"] = mResourcesEn.getString(R.string.textAwesome)
        }
        items.add(item50)

        val item51 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textJK)
            this["type"] = mResourcesEn.getString(R.string.textJK)
        }
        items.add(item51)

        val item52 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textGoodLuck)
            this["type"] = mResourcesEn.getString(R.string.textGoodLuck)
        }
        items.add(item52)

        val item53 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textHighFive)
            this["type"] = mResourcesEn.getString(R.string.textHighFive)
        }
        items.add(item53)

        val item54 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textNervous)
            this["type"] = mResourcesEn.getString(R.string.textNervous)
        }
        items.add(item54)

        val item55 = HashMap<String, Any>().apply{
            this["name"] = mResources.getString(R.string.textDuh)
            this["type"] = mResourcesEn.getString(R.string.textDuh)
        }
        // This last entry sits at index 55, so the valid positions run from 0 to 55.
        items.add(item55)

        // One full refresh after all the adds, rather than a notification per insert.
        notifyDataSetChanged()
    }

    /**
     * The listener is told about every call, even a tap on the tab that is already selected. The
     * redraw happens only on a change. Example: selected is 0 and the user taps 3, so the listener
     * gets 3, selectedPosition becomes 3 and all rows rebind. Tapping 3 again sends 3 to the
     * listener once more with no redraw.
     */
    fun select(position: Int) {
        // With no listener attached, a tap still moves the highlight.
        if (listener != null) {
            listener!!.onItemSelected(position)
        }
        if (selectedPosition != position) {
            this.selectedPosition = position
            // A full rebind is needed because two rows change at once: the old selection must drop
            // its highlight and the new one must gain it.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Returns 56 once populateItems has run.
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns GifViewHolder.
        val gifTabHolder = holder as GifViewHolder
        with(gifTabHolder.binding) {
            textView.text = items[position]["name"] as String
            // Rows are recycled, so both the selected and the unselected color must be applied on
            // every bind. Otherwise a reused row would keep a stale highlight.
            textView.setTextColor(if (selectedPosition == position) selectedColor else normalColor)
            // The background is set on every row, but the next line hides the card everywhere
            // except the selected position. In effect only one row at a time shows the
            // selectedColor backing.
            cardView.setBackgroundColor(selectedColor)
            this.cardView.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        }

        // The position is read through adapterPosition when the tap happens, not captured at bind
        // time, so it stays current after other rows shift. While a layout is pending it can be
        // RecyclerView.NO_POSITION (-1). In that case select passes -1 to the listener and stores
        // it, and no row then matches selectedPosition.
        holder.itemView.setOnClickListener { select(gifTabHolder.adapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params of the inflated root resolve against it.
        val binding = CardBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GifViewHolder(binding)
    }

    /**
     * Keeps the binding so onBindViewHolder can reach textView and cardView directly from the
     * holder.
     */
    inner class GifViewHolder(val binding: CardBaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
