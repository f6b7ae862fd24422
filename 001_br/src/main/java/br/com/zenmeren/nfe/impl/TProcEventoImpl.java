/*
 * Binds an XML complex type that pairs an evento child element with a retEvento child element and
 * carries an unqualified versao attribute, all stored in the XMLBeans backing store. Every
 * store-touching method locks monitor() and calls check_orphaned() before reading or writing,
 * which serializes access and stops use of a detached instance. versao is exchanged as a plain
 * String by getVersao and setVersao but as the typed TVerEvento object by xgetVersao and
 * xsetVersao. Both forms reach the same attribute.
 */
package br.com.zenmeren.nfe.impl;

/**
 * An XML TProcEvento.
 *
 * This is a complex type.
 */
public class TProcEventoImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
implements br.com.zenmeren.nfe.TProcEvento
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type passed in is retained by the superclass and identifies what kind of content
     * this instance holds.
     */
    public TProcEventoImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * The two child names share one target namespace; children in another namespace will not
     * match.
     */
    private static final javax.xml.namespace.QName EVENTO$0 =
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "evento");
    private static final javax.xml.namespace.QName RETEVENTO$2 =
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retEvento");
    /**
     * An empty namespace URI marks versao as an attribute without a prefix.
     */
    private static final javax.xml.namespace.QName VERSAO$4 =
            new javax.xml.namespace.QName("", "versao");


    /**
     * Gets the "evento" element
     */
    public br.com.zenmeren.nfe.TEvento getEvento()
    {
        // Holding the store's monitor keeps the lookup consistent with writers working through
        // other objects on the same document.
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TEvento target = null;
            // Looks up the first evento; null comes back when there is none.
            target = (br.com.zenmeren.nfe.TEvento)get_store().find_element_user(EVENTO$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "evento" element
     */
    public void setEvento(br.com.zenmeren.nfe.TEvento evento)
    {
        // The singleton helper targets index 0, overwriting an existing evento or creating one, so
        // calling it twice leaves a single occurrence.
        generatedSetterHelperImpl(evento, EVENTO$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "evento" element
     */
    public br.com.zenmeren.nfe.TEvento addNewEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TEvento target = null;
            // add_element_user appends a fresh empty evento; with one already present the document
            // then has two and getEvento still sees the first.
            target = (br.com.zenmeren.nfe.TEvento)get_store().add_element_user(EVENTO$0);
            return target;
        }
    }

    /**
     * Gets the "retEvento" element
     */
    public br.com.zenmeren.nfe.TRetEvento getRetEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetEvento target = null;
            // First retEvento, or null if the response element has not been added.
            target = (br.com.zenmeren.nfe.TRetEvento)get_store().find_element_user(RETEVENTO$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "retEvento" element
     */
    public void setRetEvento(br.com.zenmeren.nfe.TRetEvento retEvento)
    {
        // Replaces or creates the retEvento at index 0 without touching evento.
        generatedSetterHelperImpl(retEvento, RETEVENTO$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "retEvento" element
     */
    public br.com.zenmeren.nfe.TRetEvento addNewRetEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetEvento target = null;
            // Appends, so calling this after setRetEvento yields a second retEvento.
            target = (br.com.zenmeren.nfe.TRetEvento)get_store().add_element_user(RETEVENTO$2);
            return target;
        }
    }

    /**
     * Gets the "versao" attribute
     */
    public java.lang.String getVersao()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing versao returns null rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                return null;
            }
            // Unlike the enum-typed versions of this attribute, the raw text is returned without
            // mapping to constants.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "versao" attribute
     */
    public br.com.zenmeren.nfe.TVerEvento xgetVersao()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TVerEvento target = null;
            // Returns the live typed attribute, or null when versao is absent.
            target = (br.com.zenmeren.nfe.TVerEvento)get_store().find_attribute_user(VERSAO$4);
            return target;
        }
    }

    /**
     * Sets the "versao" attribute
     */
    public void setVersao(java.lang.String versao)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is created only when missing, so the first call adds it and later
            // calls overwrite it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSAO$4);
            }
            // The string goes in as given; this method itself does no check against TVerEvento.
            target.setStringValue(versao);
        }
    }

    /**
     * Sets (as xml) the "versao" attribute
     */
    public void xsetVersao(br.com.zenmeren.nfe.TVerEvento versao)
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TVerEvento target = null;
            // Same find-or-create step as setVersao, but for the typed form.
            target = (br.com.zenmeren.nfe.TVerEvento)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                target = (br.com.zenmeren.nfe.TVerEvento)get_store().add_attribute_user(VERSAO$4);
            }
            target.set(versao);
        }
    }
}
