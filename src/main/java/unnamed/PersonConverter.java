package unnamed;

import android.app.Person;

import androidx.core.graphics.drawable.IconCompat;

public abstract class PersonConverter {
    public static ES fromPerson(Person person) {
        CharSequence name = person.getName();
        // The icon is converted only when present. A missing icon stays null in both directions.
        IconCompat icon = person.getIcon() != null ? IconCompat.b(person.getIcon()) : null;
        String uri = person.getUri();
        String key = person.getKey();
        boolean bot = person.isBot();
        boolean important = person.isImportant();
        ES personData = new ES();
        personData.a = name;
        personData.b = icon;
        personData.c = uri;
        personData.d = key;
        personData.e = bot;
        personData.f = important;
        return personData;
    }

    public static Person toPerson(ES personData) {
        Person.Builder builder = new Person.Builder().setName(personData.a);
        IconCompat icon = personData.b;
        // The icon is converted with a null argument. All six fields are copied back, so name,
        // uri, key, bot and important survive a round trip.
        return builder.setIcon(icon != null ? icon.n(null) : null).setUri(personData.c).setKey(personData.d).setBot(personData.e).setImportant(personData.f).build();
    }
}
