/*
 * Servlet that sets up log4j when the container initializes it. init reads the log4j-config-file
 * init parameter and resolves that name through ConfigManager's class resource lookup. It turns
 * the resulting URL path into a plain file path and passes it to PropertyConfigurator. The GET and
 * POST handlers do nothing, so the servlet's only effect is this one-time configuration.
 */
package com.calbedor.Log1;

import com.calbedor.ckm.common.ConfigManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.PropertyConfigurator;

public class Log4JInit extends HttpServlet {

    @Override
    public void init() throws ServletException {
        String filename = "";
        try {
            filename = getServletConfig().getInitParameter("log4j-config-file");
            String prefix = "";
            // When the init parameter is absent, the block is skipped and log4j is left as it was.
            if (filename != null) {
                // The file is looked up four package levels above ConfigManager, which is the
                // classpath root for com.calbedor.ckm.common.
                prefix = ConfigManager.class.getResource("../../../../" + filename).getPath();
                // getPath may still carry a file: prefix and %20 escapes for spaces; both are
                // removed so PropertyConfigurator receives a plain path.
                if (prefix != null && prefix.indexOf("file:") != -1) {
                    prefix = prefix.replaceAll("file:", "");
                }
                prefix = prefix.replaceAll("%20", " ");
                PropertyConfigurator.configure(prefix);
            }
        } catch (Exception ex) {
            // Any failure here, including a resource that cannot be found, is only printed; init
            // still completes.
            ex.printStackTrace();
        }

    }

    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws IOException, ServletException {}

    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws IOException, ServletException {}
}
