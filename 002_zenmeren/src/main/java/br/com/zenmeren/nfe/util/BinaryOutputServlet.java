/*
 * Abstract servlet that sends a byte array supplied by a subclass as the whole response body. It
 * overrides service itself, so every HTTP method ends up in getBytes.
 */
package br.com.zenmeren.nfe.util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

public abstract class BinaryOutputServlet extends HttpServlet {

    private static final long serialVersionUID = -5538496524777658137L;

    protected abstract byte[] getBytes(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException;

    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        try {
            byte[] bytes = getBytes(req, resp);
            // A null array writes nothing and sets no content length, which leaves the response as
            // getBytes left it.
            if (bytes != null) {
                resp.setContentLength(bytes.length);
                ServletOutputStream out = resp.getOutputStream();
                IOUtils.write(bytes, out);
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            // Every failure, including an IOException or ServletException thrown by getBytes, is
            // rethrown as a ServletException with the original as its cause.
            throw new ServletException(e);
        }
    }


}
