/*
 * Static lookup tables for a fixed set of news domains: a domain list, and per-domain addresses
 * for contact, team and language-edition pages. A caller can pass a language code through
 * languageCodes to get an edition key, then use that key in domainFilters to get a set of domains.
 * The maps are raw HashMaps, so values come back as Object and must be cast, and get on a key with
 * no entry returns null. final fixes only each field's reference, not the contents of the
 * collections.
 */
package app.newssources;

import setutils.Sets;

import java.util.HashMap;
import java.util.List;

import pairs.DomainPair;

import collections.Lists;
import collections.Maps;

/**
 * Abstract and holding only static members, the class serves purely as a namespace for these
 * tables.
 */
public abstract class NewsSources {

    /**
     * Twenty-six domains; each one has an entry in contactPages.
     */
    public static final List domains = Lists.asList(new String[]{"obozrevatel.com", "rbc.ua", "24tv.ua", "strana.ua",
            "pravda.com.ua", "gazeta.ua", "tsn.ua", "korrespondent.net", "radiosvoboda.org",
            "bbc.com", "hromadske.ua", "fakty.com.ua", "liga.net", "censor.net.ua", "unn.com.ua",
            "unian.ua", "nv.ua", "dialog.ua", "espreso.tv", "suspilne.media", "5.ua", "ipress.ua",
            "zn.ua", "zaxid.net", "glavcom.ua", "interfax.com.ua"});

    /**
     * Maps a domain to the page used to reach its editors. It holds 27 keys, one more than
     * domains, so iterating this map and iterating domains give different sets. A few values point
     * to a social-network profile or another site rather than to the domain's own site.
     */
    public static final HashMap contactPages =
            Maps.toMap(
                    new DomainPair("obozrevatel.com",
                            "https://www.obozrevatel.com/story/about-company-ua/"),
                    new DomainPair("rbc.ua",
                            "https://www.rbc.ua/ukr/contacts.shtml"),
                    new DomainPair("24tv.ua",
                            "https://24tv.ua/contacts"),
                    new DomainPair("strana.ua",
                            "https://strana.news/ukr/about.html"),
                    new DomainPair("pravda.com.ua",
                            "https://www.facebook.com/ukrpravda/about/"),
                    new DomainPair("gazeta.ua",
                            "https://gazeta.ua/contacts.html"),
                    new DomainPair("tsn.ua",
                            "https://tsn.ua/contacts"),
                    new DomainPair("korrespondent.net",
                            "https://korrespondent.net/contacts/"),
                    new DomainPair("radiosvoboda.org",
                            "https://www.radiosvoboda.org/p/4710.html"),
                    new DomainPair("bbc.com",
                            "https://www.bbc.co.uk/send/u50853885"),
                    new DomainPair("hromadske.ua",
                            "https://hromadske.ua/about/contacts"),
                    new DomainPair("segodnya.ua",
                            "https://www.segodnya.ua/ua/contacts.html"),
                    new DomainPair("fakty.com.ua",
                            "https://fakty.com.ua/ua/kontakty/"),
                    new DomainPair("liga.net",
                            "http://www.lbi.ua/contacts/"),
                    new DomainPair("censor.net.ua",
                            "https://www.facebook.com/censor.net/about/"),
                    new DomainPair("unn.com.ua",
                            "https://www.unn.com.ua/uk/contacts"),
                    new DomainPair("unian.ua",
                            "https://www.unian.ua/static/contacts"),
                    new DomainPair("nv.ua",
                            "https://nv.ua/ukr/page/contacts.html"),
                    new DomainPair("dialog.ua",
                            "https://www.dialog.ua/contacts.html"),
                    new DomainPair("espreso.tv",
                            "https://espreso.tv/kontaktna_informaciya"),
                    new DomainPair("suspilne.media",
                            "https://suspilne.media/contact-us/"),
                    new DomainPair("5.ua",
                            "https://www.5.ua/about/kontakty/"),
                    new DomainPair("ipress.ua",
                            "https://ipress.ua/redaktsiya/"),
                    new DomainPair("zn.ua",
                            "https://zn.ua/ukr/redaction"),
                    new DomainPair("zaxid.net",
                            "https://zaxid.net/contacts"),
                    new DomainPair("glavcom.ua",
                            "https://glavcom.ua/informaciya/kontakti-355999.html"),
                    new DomainPair("interfax.com.ua",
                            "https://interfax.com.ua/about.html")
            );

    /**
     * Only one domain has a language-edition page; get for any other domain returns null, so
     * callers must handle the missing case.
     */
    public static final HashMap ukrainianPages =
            Maps.toMap(
                    new DomainPair("bbc.com",
                            "https://www.bbc.com/ukrainian")
            );

    /**
     * Nine domains have a team page, and for three of them the value is the same address as in
     * contactPages. Domains without an entry give null.
     */
    public static final HashMap teamPages =
            Maps.toMap(
                    new DomainPair("obozrevatel.com",
                            "https://www.obozrevatel.com/story/obozrevatel-team-ua/"),
                    new DomainPair("rbc.ua",
                            "https://www.rbc.ua/static/command/ukr.html"),
                    new DomainPair("24tv.ua",
                            "https://24tv.ua/team"),
                    new DomainPair("segodnya.ua",
                            "https://www.segodnya.ua/ua/contacts.html"),
                    new DomainPair("unian.ua",
                            "https://www.unian.ua/editors"),
                    new DomainPair("nv.ua",
                            "https://nv.ua/ukr/page/contacts.html"),
                    new DomainPair("dialog.ua",
                            "https://www.dialog.ua/editorial.html"),
                    new DomainPair("5.ua",
                            "https://www.5.ua/about/veduchi/"),
                    new DomainPair("zn.ua",
                            "https://zn.ua/ukr/redaction")
            );

    /**
     * Turns a language code into an edition key: "uk" gives "ua", "ru" gives "ua-ru", and any
     * other code gives null.
     */
    public static final HashMap languageCodes =
            Maps.toMap(
                    new DomainPair("uk", "ua"),
                    new DomainPair("ru", "ua-ru")
            );

    /**
     * Only the "ua-ru" key has an entry, holding five domains. For example, language "ru" maps to
     * "ua-ru", which yields that five-domain set. Language "uk" maps to "ua", which has no entry
     * here, so the caller gets null rather than an empty set.
     */
    public static final HashMap domainFilters =
            Maps.toMap(
                    new DomainPair("ua-ru",
                            Sets.toSet(
                                    new String[]{"radiosvoboda.org", "bbc.com", "suspilne.media", "ipress.ua", "zaxid.net"}
                            )
                    )
            );
}
