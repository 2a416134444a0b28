/*
 * Reads the asset nation/nation.json into one string, parses it as a JSON array and builds one
 * NationInfoEntity per object from its name, dial_code and code. Each entity gets a sort key taken
 * from its name. The list is sorted by that key and then by name, and the result goes to the
 * holder's state through postValue. Any exception while reading or parsing is printed, and in that
 * case nothing is posted.
 */
package app.data.nation

import com.dormeren.app.feat.nationCode.entity.NationInfoEntity
import kotlinx.coroutines.CoroutineScope
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray

internal class NationLoader(private val viewModel: LiveDataHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<NationInfoEntity>()
        var inputReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            inputReader = InputStreamReader(
                com.google.firebase.b_2.D().assets.open("nation/nation.json"),
                "UTF-8"
            )
            reader = BufferedReader(inputReader)
            val builder = StringBuilder()
            while (true) {
                val line = reader.readLine() ?: break
                builder.append(line)
            }
            val array = JSONArray(builder.toString())
            var i = 0
            while (i < array.length()) {
                val jsonObject = array.getJSONObject(i)
                val entity = NationInfoEntity()
                // getString throws when a key is missing, and that exception is caught below, so
                // one bad entry means nothing is posted for any entry.
                val name = jsonObject.getString("name")
                entity.name = name
                val dial_code = jsonObject.getString("dial_code")
                entity.dial_code = dial_code
                val code = jsonObject.getString("code")
                entity.code = code
                val name2 = entity.name
                // The key is the first character of the name, or "#" when the name is empty. For
                // example "Chad" and "Chile" both get "C" and are then ordered by full name.
                // String comparison makes the order case-sensitive.
                entity.sortLetters = if (name2.isEmpty())
                    "#"
                else
                    name2[0].toString()
                list.add(entity)
                i++
            }
            viewModel.state.postValue(list.sortedWith(compareBy<NationInfoEntity>({ it.sortLetters }, { it.name })))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (reader != null) reader.close()
                if (inputReader != null) inputReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
