/*
 * Builds a CF-e access key as one digit string: state code, current two-digit year and month,
 * emitter CNPJ digits, model code, a zero-padded cashier/timestamp/session block and the
 * environment code. The file-name overload pulls the cashier number and the 14-digit timestamp out
 * of the name, then delegates to the numeric overload.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChaveAcessoCFeUtil {

    private static final String SEPARATOR = "[-_\\s]";

    /**
     * Case-insensitive names such as cfe_7_ followed by 14 digits and xml, with hyphen, underscore
     * or whitespace as separator; the cashier takes 1 to 3 digits.
     */
    private static final Pattern REGEX_NOME_ARQUIVO = Pattern
            .compile("^(?i)cfe" + SEPARATOR + "(?<caixa>\\d{1,3})" + SEPARATOR + "(?<timestamp>\\d{14}).xml$");

    public static String getChaveUnica(UF uf, UCpfCnpj cnpjEmit, int caixa, long timestamp, long numerosessao,
            TIPO_AMBIENTE amb) {
        Calendar calendar = Calendar.getInstance();
        // Year and month come from the system clock, not from the timestamp argument, so the same
        // inputs give a different key in another month.
        String ano = new SimpleDateFormat("yy").format(calendar.getTime());
        int mes = calendar.get(Calendar.MONTH) + 1;

        // A null environment is written as 0.
        String sAmb = amb != null ? amb.getValueString() : "0";

        final StringBuilder sb = new StringBuilder();
        // A null UF falls back to the São Paulo IBGE code. The widths are minimums: cashier 7 and
        // session 42 give 007, then the 14-digit timestamp, then 000042, and larger values
        // lengthen the key instead of being cut.
        sb.append(uf != null ? uf.getCodIbgeString() : UF.SAO_PAULO.getCodIbge()) //cUF
                .append(String.format("%s%02d", ano, mes)) //AAMM
                .append(cnpjEmit.getNoMask())
                .append(MODELO_ME.SAT_CFE.getCodigoModelo()) //mod
                .append(String.format("%03d%014d%06d", caixa, timestamp, numerosessao)) //cCF
                .append(sAmb); //tpAmb

        return sb.toString();
    }

    public static String getChaveUnica(UF uf, UCpfCnpj cnpjEmit, String nomeArquivoCFe, long numeroSessao,
            TIPO_AMBIENTE amb) {
        Matcher matcher = REGEX_NOME_ARQUIVO.matcher(nomeArquivoCFe);
        if (matcher.matches()) {
            // The named groups hold only digits, so parsing cannot fail, and 14 digits always fit
            // in a long.
            int caixa = Integer.parseInt(matcher.group("caixa"));
            String timestamp = matcher.group("timestamp");
            long timestampLong = Long.parseLong(timestamp);

            return getChaveUnica(uf, cnpjEmit, caixa, timestampLong, numeroSessao, amb);
        }
        // A name that does not match the whole pattern is rejected, not skipped.
        throw new IllegalArgumentException(nomeArquivoCFe + " nao e um nome de arquivo cfe valido");
    }

}
