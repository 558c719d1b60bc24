/*
 * greenDAO converter that turns a List<String> into JSON text and back through one shared Gson;
 * null stays null in both directions.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a list of strings in one TEXT column as its JSON array text.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    private static final Gson gson = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken keeps the element type, so the text ["a","b"] comes back as a
        // two-element List<String>.
        return gson.fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        // An empty list is stored as "[]", not as null, so it reads back as an empty list.
        return gson.toJson(entityProperty);
    }
}
