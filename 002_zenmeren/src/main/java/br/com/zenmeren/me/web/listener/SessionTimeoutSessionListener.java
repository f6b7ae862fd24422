/*
 * Applies the configured session timeout to each new session, and logs creation and destruction
 * with timing details at debug level.
 */
package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.nfe.MEConfig;

import java.util.Calendar;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

public class SessionTimeoutSessionListener implements HttpSessionListener {
	private static Logger log = Logger.getLogger (SessionTimeoutSessionListener.class);

    public void sessionCreated(HttpSessionEvent event) {
    	HttpSession session = event.getSession ();
    	log.debug ("Session " + session.getId () + " has been created");
    	int timeoutMin = MEConfig.getInstance ().getInt (MEConfig.ME_KEYS.SESSION_TIMEOUT_MIN);
        // A zero or negative setting leaves the container's default timeout in place.
        if (timeoutMin > 0) {
        	// The setting is in minutes and the servlet API takes seconds: 30 becomes 1800.
        	int timeoutSeg = timeoutMin * 60;
            HttpSession s = event.getSession();
            s.setMaxInactiveInterval(timeoutSeg);
            log.debug(String.format("Sessao (nova=%s) teve timeout setado para %s segundos e getMaxInactiveInterval retorna %s", s.isNew(), timeoutSeg, s.getMaxInactiveInterval()));
        }
    }

    public void sessionDestroyed(HttpSessionEvent event) {
    	HttpSession session = event.getSession ();
    	log.debug ("Session " + session.getId () + " has been invalidated");
    	log.debug ("Session's max inactive interval before validation " + session.getMaxInactiveInterval () + " seconds");
    	// Seconds since the last access, using integer division, which truncates: 1,805,400 ms
    	// since the last access logs 1805.
    	log.debug ("Actual inactive interval of user " + ((Calendar.getInstance ().getTime ().getTime () - session.getLastAccessedTime ()) / 1000) + " seconds");
    }
}
