/*
 * Runs one Quartz Job class on a cron expression. The constructor obtains and starts the default
 * scheduler, start() registers the job with its cron trigger, and shutdown() stops the scheduler.
 * Each Quartz failure is rethrown as EmpresaJobException.
 */
package br.com.zenmeren.certificado;

import org.apache.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class EmpresaJobScheduler {

    private static final Logger LOG = Logger.getLogger(EmpresaJobScheduler.class);
    private static final String THREADGROUP_NAME = EmpresaJobScheduler.class.getSimpleName();

    private final String cron;
    private final Scheduler scheduler;
    private final Class<? extends Job> clazzJob;

    public EmpresaJobScheduler(String cron, Class<? extends Job> clazzJob) throws EmpresaJobException {
        try {
            this.cron = cron;
            // getDefaultScheduler returns the same instance for the default configuration, so
            // several EmpresaJobScheduler objects share it, and shutdown on one stops it for all.
            scheduler = StdSchedulerFactory.getDefaultScheduler();
            scheduler.start();
            this.clazzJob = clazzJob;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new EmpresaJobException(e.getMessage(), e);
        }
    }

    public void start() throws EmpresaJobException {
        try {
            // Job and trigger are keyed by the job class simple name in a group named after this
            // class, so calling start twice for the same class fails with a SchedulerException.
            JobDetail job = JobBuilder.newJob(clazzJob).withIdentity(clazzJob.getSimpleName(), THREADGROUP_NAME).build();
            // An unparsable cron expression is detected only here, and cronSchedule reports it
            // with an unchecked exception that is not wrapped.
            Trigger trigger = TriggerBuilder
                    .newTrigger()
                    .withIdentity(clazzJob.getSimpleName(), THREADGROUP_NAME)
                    .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
            scheduler.scheduleJob(job, trigger);
        } catch (SchedulerException e) {
            LOG.error("Nao foi possivel iniciar agendador de tarefas", e);
            throw new EmpresaJobException(e.getMessage(), e);
        }
    }

    public void shutdown() throws EmpresaJobException {
        try {
            scheduler.shutdown();
        } catch (SchedulerException e) {
            LOG.error("Agendador de tarefas nao foi encerrado adequadamente", e);
            throw new EmpresaJobException(e.getMessage(), e);
        }
    }
}
