package br.com.zenmeren.util.general;

import java.util.Map;

import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.templatemode.TemplateMode;
import org.thymeleaf.templateresolver.ClassLoaderTemplateResolver;

/**
 * Aplica templates Thymeleaf (3.1) do classpath: o caminho é relativo à raiz do classpath (uma
 * "/" inicial é ignorada). "*.xml" é processado como XML, o resto como HTML.
 */
public final class TemplateThymeleafUtil {

	private static TemplateEngine engine;

	private TemplateThymeleafUtil() {
	}

	private static synchronized TemplateEngine getEngine() {
		if (engine == null) {
			ClassLoaderTemplateResolver resolver = new ClassLoaderTemplateResolver(TemplateThymeleafUtil.class.getClassLoader());
			resolver.setTemplateMode(TemplateMode.HTML);
			resolver.getXmlTemplateModePatternSpec().addPattern("*.xml");
			resolver.setCharacterEncoding("UTF-8");
			resolver.setCheckExistence(true);
			TemplateEngine te = new TemplateEngine();
			te.setTemplateResolver(resolver);
			engine = te;
		}
		return engine;
	}

	/**
	 * @return o texto do template com as variáveis aplicadas
	 * @throws org.thymeleaf.exceptions.TemplateInputException quando o template não existe
	 */
	public static String aplicarTemplate(Map<String, Object> variaveis, String caminhoTemplate) {
		Context ctx = new Context();
		ctx.setVariables(variaveis);
		return getEngine().process(caminhoTemplate, ctx);
	}
}
