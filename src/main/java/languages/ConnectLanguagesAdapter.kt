package languages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners3.TextListener
import com.lanritia.visualfy.lite.databinding.ItemConnectSelectableLanguageBinding
import java.util.Locale

/**
 * Every language the system offers, one check box row each, ticked when it is among the Connect
 * languages. A tap on a row hands its code to the listener, which toggles it in selectedLanguages
 * and saves the list.
 */
class ConnectLanguagesAdapter(
    private val languages: List<String>,
    val selectedLanguages: MutableList<String>,
    private val listener: TextListener
) : RecyclerView.Adapter<ConnectLanguagesAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(val binding: ItemConnectSelectableLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(ItemConnectSelectableLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val code = languages[position]
        val locale = Locale.forLanguageTag(code)
        holder.binding.languageText.text = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = selectedLanguages.contains(code)
        holder.binding.checkBox.setOnClickListener { listener.onTextChanged(code) }
        holder.binding.root.setOnClickListener { listener.onTextChanged(code) }
    }

    override fun getItemCount(): Int = languages.size
}
