/*
 * Copies the name, icon, URI, key, bot flag and importance between the platform android.app.Person
 * and androidx.core.app.Person, in either direction.
 */
package unnamed;

import android.app.Person;

import androidx.core.graphics.drawable.IconCompat;

public abstract class PersonConverter {
    public static androidx.core.app.Person fromPerson(Person person) {
        CharSequence name = person.getName();
        // A missing icon stays null instead of being converted; otherwise
        // IconCompat.createFromIcon wraps the platform icon.
        IconCompat icon = person.getIcon() != null ? IconCompat.createFromIcon(person.getIcon()) : null;
        String uri = person.getUri();
        String key = person.getKey();
        boolean bot = person.isBot();
        boolean important = person.isImportant();
        androidx.core.app.Person.Builder personData = new androidx.core.app.Person.Builder();
        personData.setName(name);
        personData.setIcon(icon);
        personData.setUri(uri);
        personData.setKey(key);
        personData.setBot(bot);
        personData.setImportant(important);
        return personData.build();
    }

    public static Person toPerson(androidx.core.app.Person personData) {
        Person.Builder builder = new Person.Builder().setName(personData.getName());
        IconCompat icon = personData.getIcon();
        // The icon is converted through toIcon with a null context, and a null IconCompat yields a
        // null platform icon.
        return builder.setIcon(icon != null ? icon.toIcon(null) : null).setUri(personData.getUri()).setKey(personData.getKey()).setBot(personData.isBot()).setImportant(personData.isImportant()).build();
    }
}
